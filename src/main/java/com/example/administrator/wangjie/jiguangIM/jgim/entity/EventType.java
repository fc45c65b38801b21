package com.example.administrator.wangjie.jiguangIM.jgim.entity;

/**
 * 用于区分聊天对话框一些操作事件的类型的枚举
 */
public enum EventType {
    /**
     * Constant names are used as written; renaming them changes name() and valueOf() results.
     */
    createConversation,//创建会话
    deleteConversation, //删除会话
    draft,//草稿箱
    addFriend;//增加好友

}

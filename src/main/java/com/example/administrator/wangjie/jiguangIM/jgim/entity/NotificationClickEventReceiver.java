package com.example.administrator.wangjie.jiguangIM.jgim.entity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.example.administrator.wangjie.jiguangIM.jgim.ui.ChatActivity;

/**
 * Registers itself with JMessageClient on construction, so onEvent runs when a notification is
 * clicked.
 */
public class NotificationClickEventReceiver {
    private static final String TAG = "6161";
    private Context mContext;
    public NotificationClickEventReceiver(Context context) {
        mContext = context;
        JMessageClient.registerEventReceiver(this);
    }

    /***
     * 点击通知后 进入聊天界面
     */
    public void onEvent(NotificationClickEvent event) {
        if (null == event) {
            return;
        }

        Message msg = event.getMessage();

        // 必须是收到消息,才启动聊天界面
        if (null != msg) {
            String targetId = msg.getTargetID();
            String appKey = msg.getFromAppKey();

            Intent notificationIntent = new Intent(mContext, ChatActivity.class);
            Log.i(TAG, "onEvent: 收到消息");

            //第一步获取会话类型,然后获取会话实体
            Conversation mConv;
            if (msg.getTargetType() == ConversationType.single) {
                mConv = JMessageClient.getSingleConversation(targetId, appKey);
                notificationIntent.putExtra("targetUsername", targetId);
                // Drops the first 7 characters, e.g. "abcdefg123" gives shopId "123". A targetId
                // shorter than 7 characters throws StringIndexOutOfBoundsException.
                notificationIntent.putExtra("shopId", targetId.substring(7, targetId.length()));
                Log.i(TAG, "onEvent: 发送的商户id是多少"+targetId.substring(7, targetId.length()));
                notificationIntent.putExtra("appKey", appKey);
                notificationIntent.putExtra("goType", "Jpush");
            } else {
                // Group target IDs must be numeric, otherwise parseLong throws
                // NumberFormatException.
                long groupId = Long.parseLong(targetId);
                mConv = JMessageClient.getGroupConversation(groupId);
                notificationIntent.putExtra("groupId", Long.parseLong(targetId));
            }

            notificationIntent.putExtra("conv_title", mConv.getTitle());
            // Unread count is cleared before the chat screen opens.
            mConv.resetUnreadCount();

            notificationIntent.putExtra("fromGroup", false);
            // NEW_TASK is required when mContext is not an Activity. CLEAR_TOP removes activities
            // above an existing ChatActivity in the task.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(notificationIntent);
        }
    }
}

package com.example.administrator.wangjie.home.adapter;

import butterknife.OnClick;

/**
 * to_obtain_ViewBinding 把整个 source 视图的点击交给 onClick；树里没有用到它的地方
 */
public class to_obtain {

    @OnClick
    void onClick() {
    }
}

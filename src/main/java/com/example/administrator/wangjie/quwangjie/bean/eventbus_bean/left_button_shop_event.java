/*
 * Immutable event pairing an int button id with a dianpu_bean reference, both fixed in the
 * constructor and read through getters.
 */
package com.example.administrator.wangjie.quwangjie.bean.eventbus_bean;

import com.example.administrator.wangjie.home.bean.dianpu_bean;

public class left_button_shop_event {
    private int bu_id;
    private dianpu_bean info_new;

    public left_button_shop_event(int bu_id, dianpu_bean info_new) {
        this.bu_id = bu_id;
        this.info_new = info_new;
    }

    public int getBu_id() {
        return bu_id;
    }

    public dianpu_bean getInfo_new() {
        return info_new;
    }
}

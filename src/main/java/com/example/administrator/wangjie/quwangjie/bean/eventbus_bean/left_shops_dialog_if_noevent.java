/*
 * Immutable event bundling six string lists about shops and one dianpu_bean, all set in the
 * constructor and exposed unchanged through getters.
 */
package com.example.administrator.wangjie.quwangjie.bean.eventbus_bean;

import com.example.administrator.wangjie.home.bean.dianpu_bean;
import java.util.List;

public class left_shops_dialog_if_noevent {
    private List<String> shopqian_list;
    private List<String> shophou_list;
    private List<String> shopname_list;
    private List<String> shopimage_list;
    private List<String> shopaddress_list;
    private List<String> shopid_list;
    private dianpu_bean info_new;

    /**
     * The lists are kept by reference, not copied, so edits made afterwards by the sender are
     * visible to receivers. No null or length checks are made.
     */
    public left_shops_dialog_if_noevent(List<String> shopqian_list, List<String> shophou_list, List<String> shopname_list, List<String> shopimage_list, List<String> shopaddress_list, List<String> shopid_list, dianpu_bean info_new) {
        this.shopqian_list = shopqian_list;
        this.shophou_list = shophou_list;
        this.shopname_list = shopname_list;
        this.shopimage_list = shopimage_list;
        this.shopaddress_list = shopaddress_list;
        this.shopid_list = shopid_list;
        this.info_new = info_new;
    }

    public List<String> getShopqian_list() {
        return shopqian_list;
    }

    public List<String> getShophou_list() {
        return shophou_list;
    }

    public List<String> getShopname_list() {
        return shopname_list;
    }

    public List<String> getShopimage_list() {
        return shopimage_list;
    }

    public List<String> getShopaddress_list() {
        return shopaddress_list;
    }

    public List<String> getShopid_list() {
        return shopid_list;
    }

    public dianpu_bean getInfo_new() {
        return info_new;
    }
}

/*
 * Reuses coupon_all_activity unchanged except that type() returns "2", so its coupon_data request
 * sends type 2.
 */
package com.example.administrator.wangjie.me.activity.fragment;

//优惠券使用记录
public class coupon_null_activity extends coupon_all_activity {
    @Override
    protected String type() {
        return "2";
    }
}

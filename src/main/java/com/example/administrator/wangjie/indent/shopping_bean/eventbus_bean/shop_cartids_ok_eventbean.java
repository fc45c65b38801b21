/*
 * Event payload wrapping one JSONObject; the constructor keeps the passed reference, so later
 * edits to that object stay visible through the getter.
 */
package com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean;

import org.json.JSONObject;

public class shop_cartids_ok_eventbean {
    private JSONObject jsonObject;

    public shop_cartids_ok_eventbean(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}

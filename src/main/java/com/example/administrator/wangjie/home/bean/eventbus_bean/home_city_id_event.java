/*
 * Event object carrying a city id and city name together. Both are fixed at construction and have
 * getters only, so a receiver gets a consistent pair.
 */
package com.example.administrator.wangjie.home.bean.eventbus_bean;

public class home_city_id_event {
    private String city_id;
    private String city_name;

    public home_city_id_event(String city_id, String city_name) {
        this.city_id = city_id;
        this.city_name = city_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }
}

/*
 * Immutable event carrying a start point as two doubles plus a name, all fixed at construction.
 */
package com.example.administrator.wangjie.quwangjie.bean.eventbus_bean;

public class jingwei_str_event {
    private double startLongitude;
    private double startLatitude;
    private String name;

    /**
     * Longitude comes first, then latitude; both are doubles, so swapped arguments still compile.
     */
    public jingwei_str_event(double startLongitude, double startLatitude, String name) {
        this.startLongitude = startLongitude;
        this.startLatitude = startLatitude;
        this.name = name;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public String getName() {
        return name;
    }
}

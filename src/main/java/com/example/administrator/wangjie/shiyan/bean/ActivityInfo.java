/*
 * Serializable bean of one activity's display fields, all held as plain public strings.
 */
package com.example.administrator.wangjie.shiyan.bean;

import java.io.Serializable;

public class ActivityInfo implements Serializable {
    public String name;
    public String price;
    public String shopName;
    public String image;
}

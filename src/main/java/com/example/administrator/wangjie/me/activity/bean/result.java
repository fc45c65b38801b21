/*
 * Empty Serializable class with no fields or methods, so it carries no data.
 */
package com.example.administrator.wangjie.me.activity.bean;

import java.io.Serializable;

public class result implements Serializable {
}

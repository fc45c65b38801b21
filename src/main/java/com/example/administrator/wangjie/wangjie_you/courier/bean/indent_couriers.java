/*
 * Serializable type with no fields or methods.
 */
package com.example.administrator.wangjie.wangjie_you.courier.bean;

import java.io.Serializable;

public class indent_couriers implements Serializable {
}

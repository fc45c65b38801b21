/*
 * Serializable type with no fields or methods; instances carry no data.
 */
package com.example.administrator.wangjie.indent.shopping_bean;

import java.io.Serializable;

public class shopping_ok_bean implements Serializable {
}

/*
 * Empty class with no fields or methods; nothing here holds data.
 */
package com.example.administrator.wangjie.indent.data;

public class shopping_data {
}

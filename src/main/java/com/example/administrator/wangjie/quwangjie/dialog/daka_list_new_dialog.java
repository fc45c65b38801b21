/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.example.administrator.wangjie.quwangjie.dialog;

public class daka_list_new_dialog {
}

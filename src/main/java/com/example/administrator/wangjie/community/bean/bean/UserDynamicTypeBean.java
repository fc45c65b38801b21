/*
 * Serializable type that declares no fields or methods of its own.
 */
package com.example.administrator.wangjie.community.bean.bean;

import java.io.Serializable;

public class UserDynamicTypeBean implements Serializable {
}

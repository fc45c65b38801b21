/*
 * Serializable class with no fields, so its instances hold no data.
 */
package com.example.administrator.wangjie.store.common.bean;

import java.io.Serializable;

public class GoodsStandardInfo implements Serializable {
}

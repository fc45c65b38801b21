/*
 * Holds one product record: identifiers, prices, stock and sales counts, descriptive text, flags,
 * the owning shop's name and goods count, freight settings, and two nested lists of image and
 * specification objects. Every scalar value is kept as a String, so numbers, flags and timestamps
 * are stored exactly as given and callers must parse them. Nothing is validated or defaulted, and
 * each field stays null until its setter runs. The accessors only read or assign fields.
 * Implementing Serializable lets the whole object, lists included, go through Java serialization,
 * provided the lists and their elements are serializable too.
 */
package com.example.administrator.wangjie.store.common.bean;

import java.io.Serializable;
import java.util.List;

public class NewGoodsInfo implements Serializable {
    /**
     * Fixed version id, so serialized instances stay readable across builds while the id is
     * unchanged; Java serialization tolerates added or removed fields under the same id.
     */
    private static final long serialVersionUID = 1L;

    private String goodsId;
    private String goodsCode;
    private String shopId;

    /**
     * Kept as a String rather than a boolean; the accessors accept and return any value, including
     * null.
     */
    private String isChoose;//是否选中
    /**
     * Like every price here, this is a String with no numeric check, so arithmetic needs parsing
     * and a null or malformed value fails there rather than here.
     */
    private String cashPrice;
    private String jifenPrice;//积分抵扣价格
    private String goodsName;
    private String sellPrice;//售卖价格
    private String inPrice;//成本价格
    private String goodsType;//商品类型
    private String saleType;
    private String kucun;
    private String sellCount;//销售量
    private String orderCount;
    private String note;
    private String isRecommend;
    private String keyWords;
    /**
     * Both time fields are opaque strings, and no conversion between them happens in this class.
     */
    private String unixTime;
    private String createTime;
    private String intro;
    private String standardValue;
    /**
     * These single-value spec fields sit beside goodsStandardList; the class keeps them
     * independent and never fills one from the other.
     */
    private String standardSellPrice;
    /**
     * Stored separately from kucun, and nothing here links the two values.
     */
    private String inventory;
    private String otherType;//标识类型
    private String goodsTypeName;
    private String showIcon;
    private String shopName;//店铺名称
    private String shopGoodsCount;//商铺商品数量
    private String fullFreeFreight;//满多少钱，免运费
    private String freight;//运费
    /**
     * Capitalized unlike the other fields; the getGoodsStatus/setGoodsStatus pair still exposes it
     * as the bean property goodsStatus.
     */
    private String GoodsStatus;


    /**
     * Each list stays null, not empty, until assigned, so callers iterating it must check for
     * null.
     */
    private List<GoodsImageInfo> goodsImageList;//图片列表
    private List<GoodsStandardInfo> goodsStandardList;//商品规格列表

    /**
     * The accessors are not ordered like the fields; each one just returns or assigns its own
     * field.
     */
    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsStatus() {
        return GoodsStatus;
    }

    /**
     * Assigns without "this." because the field name differs in case from the parameter, so no
     * shadowing occurs.
     */
    public void setGoodsStatus(String goodsStatus) {
        GoodsStatus = goodsStatus;
    }

    public String getFullFreeFreight() {
        return fullFreeFreight;
    }

    public void setFullFreeFreight(String fullFreeFreight) {
        this.fullFreeFreight = fullFreeFreight;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public List<GoodsImageInfo> getGoodsImageList() {
        return goodsImageList;
    }

    /**
     * Stores the reference as given with no copy or null check, so the caller and this object
     * share one list and later changes show through the getter.
     */
    public void setGoodsImageList(List<GoodsImageInfo> goodsImageList) {
        this.goodsImageList = goodsImageList;
    }

    public List<GoodsStandardInfo> getGoodsStandardList() {
        return goodsStandardList;
    }

    /**
     * The same sharing as the image list applies: the given list becomes this object's list.
     */
    public void setGoodsStandardList(List<GoodsStandardInfo> goodsStandardList) {
        this.goodsStandardList = goodsStandardList;
    }

    public String getCashPrice() {
        return cashPrice;
    }

    public void setCashPrice(String cashPrice) {
        this.cashPrice = cashPrice;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getJifenPrice() {
        return jifenPrice;
    }

    public void setJifenPrice(String jifenPrice) {
        this.jifenPrice = jifenPrice;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getOtherType() {
        return otherType;
    }

    public void setOtherType(String otherType) {
        this.otherType = otherType;
    }

    public String getShowIcon() {
        return showIcon;
    }

    public void setShowIcon(String showIcon) {
        this.showIcon = showIcon;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getKucun() {
        return kucun;
    }

    public void setKucun(String kucun) {
        this.kucun = kucun;
    }

    public String getSellCount() {
        return sellCount;
    }

    public void setSellCount(String sellCount) {
        this.sellCount = sellCount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getUnixTime() {
        return unixTime;
    }

    public void setUnixTime(String unixTime) {
        this.unixTime = unixTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getStandardValue() {
        return standardValue;
    }

    public void setStandardValue(String standardValue) {
        this.standardValue = standardValue;
    }

    public String getStandardSellPrice() {
        return standardSellPrice;
    }

    public void setStandardSellPrice(String standardSellPrice) {
        this.standardSellPrice = standardSellPrice;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopGoodsCount() {
        return shopGoodsCount;
    }

    public void setShopGoodsCount(String shopGoodsCount) {
        this.shopGoodsCount = shopGoodsCount;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public String getInPrice() {
        return inPrice;
    }

    public void setInPrice(String inPrice) {
        this.inPrice = inPrice;
    }

    /**
     * Returns the last value set, or null; no value is treated as true or false here.
     */
    public String getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(String isChoose) {
        this.isChoose = isChoose;
    }
}

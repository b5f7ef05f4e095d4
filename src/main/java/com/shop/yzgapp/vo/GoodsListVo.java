/*
 * Serializable goods bean with getters and setters only: id, code, a retail price as text, image
 * strings, and two separate name fields.
 */
package com.shop.yzgapp.vo;

import java.io.Serializable;
import java.util.List;

/** Goods of a video, and the goods of an order. */
public class GoodsListVo implements Serializable {
    /**
     * Fixed so serialized copies stay readable after compatible changes.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String goodsCode;
    /**
     * goodName and goodsName are independent fields; setting one leaves the other as it was.
     */
    private String goodName;
    private String goodsName;
    private String retailPrice;
    private List<String> goodsImages;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getGoodsCode() { return goodsCode; }
    public void setGoodsCode(String goodsCode) { this.goodsCode = goodsCode; }
    public String getGoodName() { return goodName; }
    public void setGoodName(String goodName) { this.goodName = goodName; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public String getRetailPrice() { return retailPrice; }
    public void setRetailPrice(String retailPrice) { this.retailPrice = retailPrice; }
    public List<String> getGoodsImages() { return goodsImages; }
    public void setGoodsImages(List<String> goodsImages) { this.goodsImages = goodsImages; }
}

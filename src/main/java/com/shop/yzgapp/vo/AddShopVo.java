/*
 * Serializable bean of goods data with plain getters and setters and no logic: ids, code and name,
 * two prices held as text, two lists of image strings, and three boolean flags.
 */
package com.shop.yzgapp.vo;

import java.io.Serializable;
import java.util.List;

/** Goods that can be added to a video (catalogue or search result); choose, selected and have are set on the phone. */
public class AddShopVo implements Serializable {
    /**
     * A fixed version id keeps serialized copies readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String goodsId;
    private String goodsCode;
    private String goodsName;
    /**
     * Prices are Strings, so any arithmetic or number formatting needs a conversion first.
     */
    private String goodsPrice;
    private String retailPrice;
    /**
     * Serializing this object also serializes these lists, so they need Serializable list classes
     * such as ArrayList.
     */
    private List<String> goodsImages;
    private List<String> imagesUrl;
    /**
     * Plain flags that default to false; nothing in this class links them to each other.
     */
    private boolean choose;
    private boolean selected;
    private boolean have;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getGoodsId() { return goodsId; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public String getGoodsCode() { return goodsCode; }
    public void setGoodsCode(String goodsCode) { this.goodsCode = goodsCode; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public String getGoodsPrice() { return goodsPrice; }
    public void setGoodsPrice(String goodsPrice) { this.goodsPrice = goodsPrice; }
    public String getRetailPrice() { return retailPrice; }
    public void setRetailPrice(String retailPrice) { this.retailPrice = retailPrice; }
    public List<String> getGoodsImages() { return goodsImages; }
    public void setGoodsImages(List<String> goodsImages) { this.goodsImages = goodsImages; }
    public List<String> getImagesUrl() { return imagesUrl; }
    public void setImagesUrl(List<String> imagesUrl) { this.imagesUrl = imagesUrl; }
    public boolean isChoose() { return choose; }
    public void setChoose(boolean choose) { this.choose = choose; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isHave() { return have; }
    public void setHave(boolean have) { this.have = have; }
}

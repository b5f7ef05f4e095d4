/*
 * Plain bean for one goods row, holding values only through its getters and setters with no logic
 * of its own.
 */
package com.shop.yzgapp.vo;

import java.util.List;

/** Goods the shop holds; goodsSpecsVo is filled on the phone once the specs are loaded, show marks an expanded row. */
public class MyGoodsVo {
    private String goodsId;
    private String goodsCode;
    private String goodName;
    /**
     * The price is held as text, so any sum or comparison needs parsing first.
     */
    private String goodsPrice;
    /**
     * The getter hands back this same list object, so edits made through it change this bean.
     */
    private List<String> goodsImages;
    /**
     * This stays null until setGoodsSpecsVo is called, so any reader must handle null.
     */
    private List<GoodsSpecsVo> goodsSpecsVo;
    /**
     * A Java boolean field defaults to false, so every new instance starts collapsed.
     */
    private boolean show;

    public String getGoodsId() { return goodsId; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public String getGoodsCode() { return goodsCode; }
    public void setGoodsCode(String goodsCode) { this.goodsCode = goodsCode; }
    public String getGoodName() { return goodName; }
    public void setGoodName(String goodName) { this.goodName = goodName; }
    public String getGoodsPrice() { return goodsPrice; }
    public void setGoodsPrice(String goodsPrice) { this.goodsPrice = goodsPrice; }
    public List<String> getGoodsImages() { return goodsImages; }
    public void setGoodsImages(List<String> goodsImages) { this.goodsImages = goodsImages; }
    public List<GoodsSpecsVo> getGoodsSpecsVo() { return goodsSpecsVo; }
    public void setGoodsSpecsVo(List<GoodsSpecsVo> goodsSpecsVo) { this.goodsSpecsVo = goodsSpecsVo; }
    public boolean isShow() { return show; }
    public void setShow(boolean show) { this.show = show; }
}

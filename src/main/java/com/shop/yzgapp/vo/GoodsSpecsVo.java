/*
 * Bean for one colour and size entry, with a goodsId field, an int stock and a choose flag; unlike
 * the other goods beans it is not Serializable.
 */
package com.shop.yzgapp.vo;

/** One colour and size of a shop's goods with its stock; choose is set on the phone. */
public class GoodsSpecsVo {
    private String id;
    private String goodsId;
    private String color;
    private String size;
    /**
     * Stock is a primitive int, so it is 0 when never set.
     */
    private int stock;
    private boolean choose;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getGoodsId() { return goodsId; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public int getStock() { return stock; }
    public void setStock(int stock) { this.stock = stock; }
    public boolean isChoose() { return choose; }
    public void setChoose(boolean choose) { this.choose = choose; }
}

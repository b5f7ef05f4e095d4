/*
 * Getter/setter bean for one order with no logic; every field except the nested goods is a String,
 * counts and money included.
 */
package com.shop.yzgapp.vo;

/** A customer's order at the shop; status is UN_PAY, PAYED or COMPLETE. */
public class OrderVo {
    private String orderId;
    private String orderNo;
    private String shopId;
    /**
     * The ordered goods as a nested GoodsListVo, which is null until set.
     */
    private GoodsListVo goods;
    /**
     * The chosen color and size are stored beside the goods, not inside it.
     */
    private String color;
    private String size;
    /**
     * The count is text such as "2" and must be parsed before any arithmetic.
     */
    private String goodsCount;
    /**
     * Unit price and real amount are set independently; this class derives neither from the other
     * or from the count.
     */
    private String goodsPrice;
    private String realAmount;
    /**
     * This is free text, and the bean accepts any value, not only the three statuses listed above.
     */
    private String status;
    /**
     * All three times stay text in whatever form they were set; nothing here parses or orders
     * them.
     */
    private String createTime;
    private String payTime;
    private String modifyTime;

    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getShopId() { return shopId; }
    public void setShopId(String shopId) { this.shopId = shopId; }
    public GoodsListVo getGoods() { return goods; }
    public void setGoods(GoodsListVo goods) { this.goods = goods; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public String getGoodsCount() { return goodsCount; }
    public void setGoodsCount(String goodsCount) { this.goodsCount = goodsCount; }
    public String getGoodsPrice() { return goodsPrice; }
    public void setGoodsPrice(String goodsPrice) { this.goodsPrice = goodsPrice; }
    public String getRealAmount() { return realAmount; }
    public void setRealAmount(String realAmount) { this.realAmount = realAmount; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getPayTime() { return payTime; }
    public void setPayTime(String payTime) { this.payTime = payTime; }
    public String getModifyTime() { return modifyTime; }
    public void setModifyTime(String modifyTime) { this.modifyTime = modifyTime; }
}

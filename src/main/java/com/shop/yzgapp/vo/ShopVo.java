/*
 * Two-field bean of shop name and address with getters and setters; it has no logic and is not
 * Serializable.
 */
package com.shop.yzgapp.vo;

/** A shop as an order shows it. */
public class ShopVo {
    private String shopName;
    private String address;

    public String getShopName() { return shopName; }
    public void setShopName(String shopName) { this.shopName = shopName; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}

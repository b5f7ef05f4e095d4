package com.shop.yzgapp.vo;

import java.util.List;

/**
 * An event on RxBus between screens. Types: 1 toggle the sidebar, 2 avatar changed, 3 shop info
 * loaded (shopInfoVo), 4 name edited (shopName), 5 name saved, 6 a video changed; goods picked by
 * search travel in addShopVos.
 */
public class RxBusVo {
    private int type;
    private String shopName;
    private ShopInfoVo shopInfoVo;
    private List<AddShopVo> addShopVos;

    public RxBusVo(int type) {
        this.type = type;
    }

    public RxBusVo(int type, String shopName) {
        this.type = type;
        this.shopName = shopName;
    }

    public RxBusVo(int type, ShopInfoVo shopInfoVo) {
        this.type = type;
        this.shopInfoVo = shopInfoVo;
    }

    public RxBusVo(List<AddShopVo> addShopVos) {
        this.addShopVos = addShopVos;
    }

    public int getType() { return type; }
    public String getShopName() { return shopName; }
    public ShopInfoVo getShopInfoVo() { return shopInfoVo; }
    public List<AddShopVo> getAddShopVos() { return addShopVos; }
}

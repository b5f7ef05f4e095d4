// Stand-in for jltools' request body ShortageWarnRequest (sent as JSON by the Retrofit converter).
package com.jiuling.jltools.requestvo;

public class ShortageWarnRequest {
    private String goodsId;
    private String goodsSpecId;

    public String getGoodsId() { return goodsId; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public String getGoodsSpecId() { return goodsSpecId; }
    public void setGoodsSpecId(String goodsSpecId) { this.goodsSpecId = goodsSpecId; }
}

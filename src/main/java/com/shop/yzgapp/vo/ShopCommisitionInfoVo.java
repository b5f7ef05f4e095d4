/*
 * Getter/setter bean of five sales and settlement figures, all held as String, with no arithmetic
 * or formatting.
 */
package com.shop.yzgapp.vo;

/** The shop's money figures: amounts as numeric strings, counts as strings. */
public class ShopCommisitionInfoVo {
    /**
     * A screen must parse this text before computing with it, or print it as it is.
     */
    private String unSettleAmount;
    /**
     * Today's and total figures are set one by one, and the bean keeps no relation between them or
     * between amounts and counts.
     */
    private String todaySalesAmount;
    private String todaySalesNum;
    private String totalSalesAmount;
    private String totalSalesNum;

    public String getUnSettleAmount() { return unSettleAmount; }
    public void setUnSettleAmount(String unSettleAmount) { this.unSettleAmount = unSettleAmount; }
    public String getTodaySalesAmount() { return todaySalesAmount; }
    public void setTodaySalesAmount(String todaySalesAmount) { this.todaySalesAmount = todaySalesAmount; }
    public String getTodaySalesNum() { return todaySalesNum; }
    public void setTodaySalesNum(String todaySalesNum) { this.todaySalesNum = todaySalesNum; }
    public String getTotalSalesAmount() { return totalSalesAmount; }
    public void setTotalSalesAmount(String totalSalesAmount) { this.totalSalesAmount = totalSalesAmount; }
    public String getTotalSalesNum() { return totalSalesNum; }
    public void setTotalSalesNum(String totalSalesNum) { this.totalSalesNum = totalSalesNum; }
}

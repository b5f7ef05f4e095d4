/*
 * Bean of five string fields for a bank card, with getters and setters and no logic. Unlike the
 * Serializable beans beside it, it cannot be passed where a Serializable is required.
 */
package com.shop.yzgapp.vo;

/** The merchant's bound bank card; cardBank is "bank·card type". */
public class BankCardVo {
    private String id;
    private String cardBank;
    private String cardNo;
    private String cardIcon;
    private String cardPhone;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCardBank() { return cardBank; }
    public void setCardBank(String cardBank) { this.cardBank = cardBank; }
    public String getCardNo() { return cardNo; }
    public void setCardNo(String cardNo) { this.cardNo = cardNo; }
    public String getCardIcon() { return cardIcon; }
    public void setCardIcon(String cardIcon) { this.cardIcon = cardIcon; }
    public String getCardPhone() { return cardPhone; }
    public void setCardPhone(String cardPhone) { this.cardPhone = cardPhone; }
}

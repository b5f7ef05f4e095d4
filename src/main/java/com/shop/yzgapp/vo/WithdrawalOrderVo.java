/*
 * Serializable getter/setter bean for one withdrawal record; every field is a String, and none is
 * checked or converted.
 */
package com.shop.yzgapp.vo;

import java.io.Serializable;

/** A withdrawal; status is APLLYING, APPLY_SUCCESS or APLLY_FAILED. */
public class WithdrawalOrderVo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The amount is text, so parse it before any sum.
     */
    private String drawAmount;
    private String cardBank;
    /**
     * The card number is kept exactly as given; nothing here masks or shortens it.
     */
    private String cardNo;
    /**
     * Any string can be set here, not only the three listed statuses, whose spellings must be
     * matched as written.
     */
    private String status;
    /**
     * The created and modified times are text, and their order is not checked.
     */
    private String createTime;
    private String modifyTime;

    public String getDrawAmount() { return drawAmount; }
    public void setDrawAmount(String drawAmount) { this.drawAmount = drawAmount; }
    public String getCardBank() { return cardBank; }
    public void setCardBank(String cardBank) { this.cardBank = cardBank; }
    public String getCardNo() { return cardNo; }
    public void setCardNo(String cardNo) { this.cardNo = cardNo; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getModifyTime() { return modifyTime; }
    public void setModifyTime(String modifyTime) { this.modifyTime = modifyTime; }
}

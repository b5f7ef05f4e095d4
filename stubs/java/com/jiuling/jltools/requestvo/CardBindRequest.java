// Stand-in for jltools' request body CardBindRequest (sent as JSON by the Retrofit converter).
package com.jiuling.jltools.requestvo;

public class CardBindRequest {
    private String cardOwner;
    private String cardNo;
    private String cardPhone;
    private String verifyCode;
    private String cardBank;

    public String getCardOwner() { return cardOwner; }
    public void setCardOwner(String cardOwner) { this.cardOwner = cardOwner; }
    public String getCardNo() { return cardNo; }
    public void setCardNo(String cardNo) { this.cardNo = cardNo; }
    public String getCardPhone() { return cardPhone; }
    public void setCardPhone(String cardPhone) { this.cardPhone = cardPhone; }
    public String getVerifyCode() { return verifyCode; }
    public void setVerifyCode(String verifyCode) { this.verifyCode = verifyCode; }
    public String getCardBank() { return cardBank; }
    public void setCardBank(String cardBank) { this.cardBank = cardBank; }
}

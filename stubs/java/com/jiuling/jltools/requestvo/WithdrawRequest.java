// Stand-in for jltools' request body WithdrawRequest (sent as JSON by the Retrofit converter).
package com.jiuling.jltools.requestvo;

public class WithdrawRequest {
    private String amount;
    private String cardId;

    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getCardId() { return cardId; }
    public void setCardId(String cardId) { this.cardId = cardId; }
}

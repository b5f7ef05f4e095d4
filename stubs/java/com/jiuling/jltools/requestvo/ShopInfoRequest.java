// Stand-in for jltools' request body ShopInfoRequest (sent as JSON by the Retrofit converter).
package com.jiuling.jltools.requestvo;

public class ShopInfoRequest {
    private String head;
    private String nickName;

    public String getHead() { return head; }
    public void setHead(String head) { this.head = head; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
}

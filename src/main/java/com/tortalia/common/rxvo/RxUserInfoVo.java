package com.tortalia.common.rxvo;

import java.io.Serializable;

/**
 * The logged-in merchant as the login answer returns it; kept in ACache, so it must serialize.
 * sessionId goes back to the server in the YZG_SSID cookie.
 */
public class RxUserInfoVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String sessionId;
    private String phone;
    private String shopName;
    private String userImag;

    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getShopName() { return shopName; }
    public void setShopName(String shopName) { this.shopName = shopName; }
    public String getUserImag() { return userImag; }
    public void setUserImag(String userImag) { this.userImag = userImag; }
}

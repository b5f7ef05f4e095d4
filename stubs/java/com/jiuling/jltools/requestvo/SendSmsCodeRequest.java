// Stand-in for jltools' request body SendSmsCodeRequest (sent as JSON by the Retrofit converter).
package com.jiuling.jltools.requestvo;

public class SendSmsCodeRequest {
    private String phone;
    private int type;

    public SendSmsCodeRequest(String phone, int type) {
        this.phone = phone;
        this.type = type;
    }

    public String getPhone() { return phone; }
    public int getType() { return type; }
}

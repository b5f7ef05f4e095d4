// Stand-in for jltools' request body LoginRequest (sent as JSON by the Retrofit converter).
package com.jiuling.jltools.requestvo;

public class LoginRequest {
    private String password;
    private String phone;
    private String code;

    public LoginRequest(String password, String phone) {
        this.password = password;
        this.phone = phone;
    }

    public LoginRequest(String password, String phone, String code) {
        this(password, phone);
        this.code = code;
    }

    public String getPassword() { return password; }
    public String getPhone() { return phone; }
    public String getCode() { return code; }
}

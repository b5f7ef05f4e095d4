// Stand-in for jltools' request body ResetPasswordRequest (sent as JSON by the Retrofit converter).
package com.jiuling.jltools.requestvo;

public class ResetPasswordRequest {
    private String newPassword;
    private String oldPassword;

    public ResetPasswordRequest(String newPassword, String oldPassword) {
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() { return newPassword; }
    public String getOldPassword() { return oldPassword; }
}

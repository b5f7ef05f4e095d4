package com.tortalia.common.http;

/**
 * The envelope of every server answer: code 200 with success true is a success, message is the
 * server's text and msg the text the app shows. data holds the answer's payload as text (raw JSON
 * for objects and lists, the plain value otherwise).
 */
public class RespBase {
    private int code;
    private boolean success;
    private String message;
    private String msg;
    private String data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}

package com.drasator.ui.mvp.Model;

/**
 * The backend's reply envelope: code 0 is success, info the server's message, data the payload.
 */
public class BaseModel<R> {
    private int code;
    private String info;
    private R data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public R getData() {
        return data;
    }

    public void setData(R data) {
        this.data = data;
    }
}

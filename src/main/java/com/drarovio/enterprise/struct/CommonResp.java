/*
 * Generic response envelope: a success flag, a message, and data kept as raw JSON text for the
 * caller to parse into its own type.
 */
package com.drarovio.enterprise.struct;

/**
 * 通用返回结构，data保存原始JSON文本
 */
public class CommonResp {
    private boolean result;
    private String msg;
    private String data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

/*
 * Pairs an attachment type key with its server URL; both are fixed in the constructor and have no
 * setters.
 */
package com.drarovio.enterprise.ui.attachment;

/**
 * 提交时的一个附件：类型键值与服务器地址，序列化为{"type","url"}
 */
public class AttachBean {
    private int type;
    private String url;

    public AttachBean(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}

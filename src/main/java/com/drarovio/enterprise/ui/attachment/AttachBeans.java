/*
 * Pairs an attachment type key with the list of URLs for that type. Fields are set only by the
 * constructor, which keeps the given list reference.
 */
package com.drarovio.enterprise.ui.attachment;

import java.util.ArrayList;

/**
 * 一类附件上传后得到的服务器地址
 */
public class AttachBeans {
    private int type;
    private ArrayList<String> urls;

    public AttachBeans(int type, ArrayList<String> urls) {
        this.type = type;
        this.urls = urls;
    }

    public int getType() {
        return type;
    }

    public ArrayList<String> getUrls() {
        return urls;
    }
}

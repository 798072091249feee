/*
 * Holds one attachment while editing: either a server attachment with an id and url, or a local
 * photo path flagged as local. It is Serializable, so it can be placed in a Bundle or Intent.
 */
package com.drarovio.enterprise.struct;

import java.io.Serializable;

/**
 * 可编辑附件：服务器上的附件带id，本地新选的照片只有路径
 */
public class AttachEditInfo implements Serializable {
    private int id;
    private String url;
    private boolean local;

    public AttachEditInfo() {
    }

    public AttachEditInfo(int id, String url) {
        this.id = id;
        this.url = url;
    }

    /**
     * 本地照片
     */
    public AttachEditInfo(String localPath) {
        // id stays 0 for local photos, so isLocal, not id, tells the two kinds apart.
        this.url = localPath;
        this.local = true;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}

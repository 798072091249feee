/*
 * Serializable record of an uploaded attachment with an id, a type name and a url, where getUrl
 * and getFile_url both return the same field.
 */
package com.drarovio.enterprise.struct;

import java.io.Serializable;

/**
 * 已上传附件(只读展示)
 */
public class AttachInfo implements Serializable {
    private int id;
    private String attachment_type;
    private String url;

    public AttachInfo() {
    }

    public AttachInfo(String url) {
        this.url = url;
    }

    /**
     * @param attachment_type 附件类型名称，如"健康证"
     */
    public AttachInfo(String attachment_type, String url) {
        this.attachment_type = attachment_type;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAttachment_type() {
        return attachment_type;
    }

    public void setAttachment_type(String attachment_type) {
        this.attachment_type = attachment_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A second accessor for the same url field; setUrl changes what both return.
     */
    public String getFile_url() {
        return url;
    }
}

/*
 * Describes one attachment by id, URL, type name and numeric type key. It extends no other class
 * and has no behaviour beyond its accessors.
 */
package com.drarovio.enterprise.struct.submission.drugs;

/**
 * 记录的附件：attachment_type为类型名称，attachment_type_flag为类型键值
 */
public class DrugsAttachmentInfo {
    private int id;
    private String url;
    private String attachment_type;
    /**
     * Primitive int, so an attachment whose type key was never set reads as 0, while the text name
     * in attachment_type stays null.
     */
    private int attachment_type_flag;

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

    public String getAttachment_type() {
        return attachment_type;
    }

    public void setAttachment_type(String attachment_type) {
        this.attachment_type = attachment_type;
    }

    public int getAttachment_type_flag() {
        return attachment_type_flag;
    }

    public void setAttachment_type_flag(int attachment_type_flag) {
        this.attachment_type_flag = attachment_type_flag;
    }
}

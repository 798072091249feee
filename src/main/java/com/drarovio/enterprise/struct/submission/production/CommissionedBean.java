/*
 * Holds one entrusting party for contract processing: name, social credit code, license, address
 * and contact details, plus two attachment lists. attachment_beans is typed with the nested
 * AttachmentInfo, while attachments is a wildcard list whose element type this class leaves open.
 * Neither list is initialized, so both are null until a setter runs.
 */
package com.drarovio.enterprise.struct.submission.production;

import java.util.List;

/**
 * 委托加工：委托方 实体（record_json 即整个对象；attachments 为提交的附件，attachment_beans 为返回的附件）
 */
public class CommissionedBean {

    /**
     * Primitive int, which reads as 0 when not set.
     */
    private int id;
    private String trustee;
    private String social_credit_code;
    private String license;
    private String address;
    private String contact;
    private String phone;
    private List<AttachmentInfo> attachment_beans;
    /**
     * Declared List<?>, so the setter accepts a list of any element type and readers get Object
     * elements. Nothing except null can be added through the getter.
     */
    private List<?> attachments;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTrustee() {
        return trustee;
    }

    public void setTrustee(String trustee) {
        this.trustee = trustee;
    }

    public String getSocial_credit_code() {
        return social_credit_code;
    }

    public void setSocial_credit_code(String social_credit_code) {
        this.social_credit_code = social_credit_code;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<AttachmentInfo> getAttachment_beans() {
        return attachment_beans;
    }

    public void setAttachment_beans(List<AttachmentInfo> attachment_beans) {
        this.attachment_beans = attachment_beans;
    }

    public List<?> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<?> attachments) {
        this.attachments = attachments;
    }

    /**
     * 附件：attachment_type 为类型名称
     */
    public static class AttachmentInfo {
        /**
         * This nested type is separate from CirculationCommonBean.AttachmentInfo and from
         * DrugsAttachmentInfo. It has no id or numeric type key, only a type name and a URL.
         */
        private String attachment_type;
        private String url;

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
    }
}

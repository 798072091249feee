/*
 * Holds one registered supplier's name, two expiry dates kept as plain strings, and its
 * certificate images as a list of the shared CirculationCommonBean.AttachmentInfo type.
 */
package com.drarovio.enterprise.struct.submission.circulation;

import java.util.ArrayList;
import java.util.List;

/**
 * 索证索票中已登记的供应商：名称、营业执照与许可证有效期、证照图片
 */
public class CirculationSupplierBean {
    private String name;
    private String certificate_expirydate;
    private String licence_expirydate;
    /**
     * Starts as an empty ArrayList, so a fresh bean yields an empty list rather than null. The
     * getter hands back this same list, so adding through it changes the bean, and the setter may
     * replace it with any list, including null.
     */
    private List<CirculationCommonBean.AttachmentInfo> attachment_list = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCertificate_expirydate() {
        return certificate_expirydate;
    }

    public void setCertificate_expirydate(String certificate_expirydate) {
        this.certificate_expirydate = certificate_expirydate;
    }

    public String getLicence_expirydate() {
        return licence_expirydate;
    }

    public void setLicence_expirydate(String licence_expirydate) {
        this.licence_expirydate = licence_expirydate;
    }

    public List<CirculationCommonBean.AttachmentInfo> getAttachment_list() {
        return attachment_list;
    }

    public void setAttachment_list(List<CirculationCommonBean.AttachmentInfo> attachment_list) {
        this.attachment_list = attachment_list;
    }
}

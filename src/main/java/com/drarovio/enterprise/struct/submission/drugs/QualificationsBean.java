/*
 * Holds a supplier qualification entry: supplier name, salesperson, phone, ID number and remark.
 * It extends BaseDrugAttachmentResp and, unlike DrugCuringBean, DrugRecallBean and FacilitiesBean,
 * has no target_time field.
 */
package com.drarovio.enterprise.struct.submission.drugs;

/**
 * 供货商（供货方）资质记录
 */
public class QualificationsBean extends BaseDrugAttachmentResp {
    /**
     * Primitive int, so an entry whose id was never assigned reads as 0.
     */
    private int id;
    private String name;
    private String salesman;
    private String phone;
    /**
     * Stored as a plain string, with no check on its format or length.
     */
    private String id_number;
    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSalesman() {
        return salesman;
    }

    public void setSalesman(String salesman) {
        this.salesman = salesman;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

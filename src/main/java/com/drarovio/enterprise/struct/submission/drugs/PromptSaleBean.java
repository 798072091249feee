/*
 * Holds one row of the near-expiry drug sales-urging list: drug identity, dosage form, storage
 * location, amount, expiry date and supplier. Unlike DrugCuringBean, DrugRecallBean and
 * DrugUnqualifiedBean, it does not extend BaseDrugAttachmentResp, so it inherits no members from
 * that type.
 */
package com.drarovio.enterprise.struct.submission.drugs;

/**
 * 近效期药品催销记录（催销表列表的一行）；type为记录标签名称
 */
public class PromptSaleBean {
    /**
     * Primitive int, which reads as 0 when never set.
     */
    private int id;
    private String target_time;
    private String type;
    private String name;
    private String dosage_form;
    private String cargo_location;
    private String manufacturer;
    private String batch_number;
    private String approval_number;
    /**
     * amount has no companion unit field here, unlike DrugCuringBean and DrugRecallBean, so a unit
     * can only travel inside the amount string itself.
     */
    private String amount;
    private String specification;
    /**
     * Kept as text, and the bean never compares it with the current date, so nothing here decides
     * whether the drug is near expiry.
     */
    private String expiry_date;
    private String supplier;
    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTarget_time() {
        return target_time;
    }

    public void setTarget_time(String target_time) {
        this.target_time = target_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDosage_form() {
        return dosage_form;
    }

    public void setDosage_form(String dosage_form) {
        this.dosage_form = dosage_form;
    }

    public String getCargo_location() {
        return cargo_location;
    }

    public void setCargo_location(String cargo_location) {
        this.cargo_location = cargo_location;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getBatch_number() {
        return batch_number;
    }

    public void setBatch_number(String batch_number) {
        this.batch_number = batch_number;
    }

    public String getApproval_number() {
        return approval_number;
    }

    public void setApproval_number(String approval_number) {
        this.approval_number = approval_number;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

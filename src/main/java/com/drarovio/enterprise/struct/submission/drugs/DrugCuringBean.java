/*
 * Holds one drug maintenance record read from a list. It identifies the drug by name,
 * manufacturer, batch and approval number, gives its storage location and amount, and records the
 * quality finding and how it was handled. It extends BaseDrugAttachmentResp and declares no
 * attachment field of its own. Every value except the int id is a string with no parsing or
 * validation, including amount and expiry_date.
 */
package com.drarovio.enterprise.struct.submission.drugs;

/**
 * 药品养护记录（养护记录列表的一行）；type为记录标签名称
 */
public class DrugCuringBean extends BaseDrugAttachmentResp {
    /**
     * Primitive int, so an unset id reads as 0.
     */
    private int id;
    private String target_time;
    private String type;
    private String name;
    private String cargo_location;
    private String manufacturer;
    private String batch_number;
    private String approval_number;
    /**
     * Amount and unit are separate strings, so a quantity of 20 boxes arrives as amount "20" and
     * unit "boxes"; nothing here converts or combines them.
     */
    private String amount;
    private String unit;
    private String specification;
    private String expiry_date;
    private String quality;
    /**
     * Paired with quality: quality holds what was found and this field holds what was done about
     * it, both as free text.
     */
    private String processing_result;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getProcessing_result() {
        return processing_result;
    }

    public void setProcessing_result(String processing_result) {
        this.processing_result = processing_result;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

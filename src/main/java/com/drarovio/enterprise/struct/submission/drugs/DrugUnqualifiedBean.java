/*
 * Holds one record of a nonconforming drug or medical device and its disposal: product details,
 * the inspection report, the reason, the disposal result, who disposed of it and when. It extends
 * BaseDrugAttachmentResp and declares no attachment field itself. Field names double as JSON keys,
 * except batch: fastjson's JSONField on its getter and setter makes that value travel under
 * batch_number.
 */
package com.drarovio.enterprise.struct.submission.drugs;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 不合格药品/医疗器械处理记录；batch对应保存时的batch_number，disposal_result为处理结果名称
 */
public class DrugUnqualifiedBean extends BaseDrugAttachmentResp {
    private int id;
    private String target_time;
    private String type;
    /**
     * Primitive int, so a record without this flag reads as 0, which callers cannot tell apart
     * from an explicit 0.
     */
    private int enterprise_type_flag;
    private String name;
    private String amount;
    private String unit;
    private String specification;
    private String inspection_report;
    private String manufacturer;
    private String production_time;
    private String expiry_date;
    /**
     * The Java name is batch, but fastjson reads and writes it as batch_number through the
     * annotated accessors. That matches the batch_number key that DrugCuringBean and
     * DrugRecallBean produce from their field names.
     */
    private String batch;
    private String reason;
    private String disposal_result;
    private String disposaler;
    /**
     * disposaler and disposal_time are free text, so the time format is not checked here.
     */
    private String disposal_time;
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

    public int getEnterprise_type_flag() {
        return enterprise_type_flag;
    }

    public void setEnterprise_type_flag(int enterprise_type_flag) {
        this.enterprise_type_flag = enterprise_type_flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getInspection_report() {
        return inspection_report;
    }

    public void setInspection_report(String inspection_report) {
        this.inspection_report = inspection_report;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getProduction_time() {
        return production_time;
    }

    public void setProduction_time(String production_time) {
        this.production_time = production_time;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    /**
     * Annotating the getter makes serialization emit the key batch_number; without it, fastjson
     * would emit batch.
     */
    @JSONField(name = "batch_number")
    public String getBatch() {
        return batch;
    }

    /**
     * Annotating the setter makes parsing read batch_number; without it, an incoming batch_number
     * would not fill this field and getBatch would return null.
     */
    @JSONField(name = "batch_number")
    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDisposal_result() {
        return disposal_result;
    }

    public void setDisposal_result(String disposal_result) {
        this.disposal_result = disposal_result;
    }

    public String getDisposaler() {
        return disposaler;
    }

    public void setDisposaler(String disposaler) {
        this.disposaler = disposaler;
    }

    public String getDisposal_time() {
        return disposal_time;
    }

    public void setDisposal_time(String disposal_time) {
        this.disposal_time = disposal_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

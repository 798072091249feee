/*
 * Represents one factory inspection record as a flat data holder: private fields, each with a
 * getter and setter that read or write it directly. Quantities, quality level, standard and all
 * times are kept as strings, leaving parsing to callers. A single boolean marks sampling, and the
 * sampling time and amount sit beside it as independent strings. The attachment list is stored and
 * returned by reference.
 */
package com.drarovio.enterprise.struct.submission.production;

import java.util.ArrayList;

/**
 * 出厂检验记录 实体；type 为记录类型名称
 */
public class FactoryInspectionBean {

    /**
     * Primitive int id, 0 until set.
     */
    private int id;
    private String target_time;
    private String type;
    private String name;
    private String specification;
    /**
     * amount and quantity are two separate strings; neither is computed from the other.
     */
    private String amount;
    private String quantity;
    private String quality_level;
    private String batch_number;
    /**
     * The accessor names repeat this exact spelling; renaming only some of them would break the
     * match between field, getter, setter and any derived property name.
     */
    private String excute_standard;
    private String conclusion;
    private String test_time;
    private String attend;
    private String report_no;
    private String production_time;
    /**
     * Primitive boolean, so a missing value reads as false.
     */
    private boolean is_sample;
    /**
     * Stored whether or not is_sample is true; nothing here clears it or checks it against the
     * flag.
     */
    private String sampling_time;
    private String sample_amount;
    private String remark;
    private ArrayList<String> attachments;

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

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getQuality_level() {
        return quality_level;
    }

    public void setQuality_level(String quality_level) {
        this.quality_level = quality_level;
    }

    public String getBatch_number() {
        return batch_number;
    }

    public void setBatch_number(String batch_number) {
        this.batch_number = batch_number;
    }

    public String getExcute_standard() {
        return excute_standard;
    }

    public void setExcute_standard(String excute_standard) {
        this.excute_standard = excute_standard;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public String getTest_time() {
        return test_time;
    }

    public void setTest_time(String test_time) {
        this.test_time = test_time;
    }

    public String getAttend() {
        return attend;
    }

    public void setAttend(String attend) {
        this.attend = attend;
    }

    public String getReport_no() {
        return report_no;
    }

    public void setReport_no(String report_no) {
        this.report_no = report_no;
    }

    public String getProduction_time() {
        return production_time;
    }

    public void setProduction_time(String production_time) {
        this.production_time = production_time;
    }

    /**
     * The boolean getter adds the is prefix to a name that already starts with is_, giving
     * isIs_sample; keep it paired with setIs_sample so name-based mapping sees one property.
     */
    public boolean isIs_sample() {
        return is_sample;
    }

    public void setIs_sample(boolean is_sample) {
        this.is_sample = is_sample;
    }

    public String getSampling_time() {
        return sampling_time;
    }

    public void setSampling_time(String sampling_time) {
        this.sampling_time = sampling_time;
    }

    public String getSample_amount() {
        return sample_amount;
    }

    public void setSample_amount(String sample_amount) {
        this.sample_amount = sample_amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<String> attachments) {
        this.attachments = attachments;
    }
}

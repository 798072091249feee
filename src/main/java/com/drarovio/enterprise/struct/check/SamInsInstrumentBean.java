/*
 * Mirrors a medical-device sampling form. It holds the form number and task lead, the sampled
 * enterprise's identity and contacts, the sample's identity, four quantity columns, the sampling
 * location, the sub-bureau's contacts, the signer, a remark, the log time and site photos. It is
 * far wider than the other sampling records, and photos is its only field that is not a String.
 * All values, quantities included, are kept as strings, so any arithmetic on counts needs explicit
 * parsing that copes with blank or non-numeric text.
 */
package com.drarovio.enterprise.struct.check;

import java.util.List;

/**
 * 医疗器械抽检记录（抽样单的各栏，photos 为现场照片地址）
 */
public class SamInsInstrumentBean {

    /**
     * Number identifying this sampling sheet, kept as text.
     */
    private String form_code;
    /**
     * Person in charge of the task; this record carries no task name field.
     */
    private String task_manager;
    private String enterprise_type;
    private String enterprise_name;
    /**
     * License number kept as text, so leading zeros and letters survive unchanged.
     */
    private String enterprise_license;
    private String enterprise_address;
    private String enterprise_corporation;
    /**
     * Postcode as text, which keeps any leading zero.
     */
    private String enterprise_postcode;
    /**
     * Phone number as text; no format check is made.
     */
    private String enterprise_phone;
    private String sample_name;
    /**
     * Production date as text; it is not parsed.
     */
    private String sample_productdate;
    private String sample_batchno;
    /**
     * Factory serial number, held apart from the batch number.
     */
    private String sample_factory_number;
    private String sample_spec;
    private String sample_model;
    /**
     * Certificate value as text.
     */
    private String sample_certificate;
    private String sample_manufacturer;
    /**
     * Purchase, usage, sampled and inventory quantities are four separate strings; nothing here
     * checks that they agree, and converting any of them to a number can fail on blank or
     * non-numeric input.
     */
    private String purchase_quantity;
    private String usage_quantity;
    /**
     * Bare quantity with no prefix; the code gives it no fixed relation to the other three
     * quantity fields.
     */
    private String quantity;
    private String inventory_quantity;
    /**
     * Sampling location as free text.
     */
    private String location;
    /**
     * Sub-bureau contact block that parallels the enterprise block: name, address, phone and
     * postcode.
     */
    private String sub_bureau_name;
    private String sub_bureau_address;
    private String sub_bureau_phone;
    private String sub_bureau_postcode;
    /**
     * Name of the signer, as text.
     */
    private String signer;
    private String remark;
    private String log_time;
    /**
     * Photo addresses in list order; null until set, so check for null before iterating.
     */
    private List<String> photos;

    public String getForm_code() {
        return form_code;
    }

    public void setForm_code(String form_code) {
        this.form_code = form_code;
    }

    public String getTask_manager() {
        return task_manager;
    }

    public void setTask_manager(String task_manager) {
        this.task_manager = task_manager;
    }

    public String getEnterprise_type() {
        return enterprise_type;
    }

    public void setEnterprise_type(String enterprise_type) {
        this.enterprise_type = enterprise_type;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getEnterprise_license() {
        return enterprise_license;
    }

    public void setEnterprise_license(String enterprise_license) {
        this.enterprise_license = enterprise_license;
    }

    public String getEnterprise_address() {
        return enterprise_address;
    }

    public void setEnterprise_address(String enterprise_address) {
        this.enterprise_address = enterprise_address;
    }

    public String getEnterprise_corporation() {
        return enterprise_corporation;
    }

    public void setEnterprise_corporation(String enterprise_corporation) {
        this.enterprise_corporation = enterprise_corporation;
    }

    public String getEnterprise_postcode() {
        return enterprise_postcode;
    }

    public void setEnterprise_postcode(String enterprise_postcode) {
        this.enterprise_postcode = enterprise_postcode;
    }

    public String getEnterprise_phone() {
        return enterprise_phone;
    }

    public void setEnterprise_phone(String enterprise_phone) {
        this.enterprise_phone = enterprise_phone;
    }

    public String getSample_name() {
        return sample_name;
    }

    public void setSample_name(String sample_name) {
        this.sample_name = sample_name;
    }

    public String getSample_productdate() {
        return sample_productdate;
    }

    public void setSample_productdate(String sample_productdate) {
        this.sample_productdate = sample_productdate;
    }

    public String getSample_batchno() {
        return sample_batchno;
    }

    public void setSample_batchno(String sample_batchno) {
        this.sample_batchno = sample_batchno;
    }

    public String getSample_factory_number() {
        return sample_factory_number;
    }

    public void setSample_factory_number(String sample_factory_number) {
        this.sample_factory_number = sample_factory_number;
    }

    public String getSample_spec() {
        return sample_spec;
    }

    public void setSample_spec(String sample_spec) {
        this.sample_spec = sample_spec;
    }

    public String getSample_model() {
        return sample_model;
    }

    public void setSample_model(String sample_model) {
        this.sample_model = sample_model;
    }

    public String getSample_certificate() {
        return sample_certificate;
    }

    public void setSample_certificate(String sample_certificate) {
        this.sample_certificate = sample_certificate;
    }

    public String getSample_manufacturer() {
        return sample_manufacturer;
    }

    public void setSample_manufacturer(String sample_manufacturer) {
        this.sample_manufacturer = sample_manufacturer;
    }

    public String getPurchase_quantity() {
        return purchase_quantity;
    }

    public void setPurchase_quantity(String purchase_quantity) {
        this.purchase_quantity = purchase_quantity;
    }

    public String getUsage_quantity() {
        return usage_quantity;
    }

    public void setUsage_quantity(String usage_quantity) {
        this.usage_quantity = usage_quantity;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getInventory_quantity() {
        return inventory_quantity;
    }

    public void setInventory_quantity(String inventory_quantity) {
        this.inventory_quantity = inventory_quantity;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSub_bureau_name() {
        return sub_bureau_name;
    }

    public void setSub_bureau_name(String sub_bureau_name) {
        this.sub_bureau_name = sub_bureau_name;
    }

    public String getSub_bureau_address() {
        return sub_bureau_address;
    }

    public void setSub_bureau_address(String sub_bureau_address) {
        this.sub_bureau_address = sub_bureau_address;
    }

    public String getSub_bureau_phone() {
        return sub_bureau_phone;
    }

    public void setSub_bureau_phone(String sub_bureau_phone) {
        this.sub_bureau_phone = sub_bureau_phone;
    }

    public String getSub_bureau_postcode() {
        return sub_bureau_postcode;
    }

    public void setSub_bureau_postcode(String sub_bureau_postcode) {
        this.sub_bureau_postcode = sub_bureau_postcode;
    }

    public String getSigner() {
        return signer;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLog_time() {
        return log_time;
    }

    public void setLog_time(String log_time) {
        this.log_time = log_time;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this record.
     */
    public List<String> getPhotos() {
        return photos;
    }

    /**
     * Keeps the given list by reference without copying it.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}

/*
 * Holds one drug sampling-inspection record with the same fields as the cosmetics record plus a
 * second product-name field. Each value is stored and returned unchanged, with no validation,
 * default or conversion, so any field that was never set reads back null.
 */
package com.drarovio.enterprise.struct.check;

/**
 * 药品抽检记录：sample_business_name 为药品商品名，sample_name 为通用名
 */
public class SamInsDrugsBean {

    private String enterprise_name;
    /**
     * The one field this record has beyond the cosmetics record; the two classes share no base
     * type, so code that handles both has to read each of them separately.
     */
    private String sample_business_name;
    private String sample_name;
    private String sample_batchno;
    private String sample_spec;
    private String sample_manufacturer;
    private String sub_bureau_name;
    /**
     * Outcome as free text rather than a coded value.
     */
    private String result;
    /**
     * Log time kept as text, so comparing two records by it compares characters rather than
     * instants.
     */
    private String log_time;

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getSample_business_name() {
        return sample_business_name;
    }

    public void setSample_business_name(String sample_business_name) {
        this.sample_business_name = sample_business_name;
    }

    public String getSample_name() {
        return sample_name;
    }

    public void setSample_name(String sample_name) {
        this.sample_name = sample_name;
    }

    public String getSample_batchno() {
        return sample_batchno;
    }

    public void setSample_batchno(String sample_batchno) {
        this.sample_batchno = sample_batchno;
    }

    public String getSample_spec() {
        return sample_spec;
    }

    public void setSample_spec(String sample_spec) {
        this.sample_spec = sample_spec;
    }

    public String getSample_manufacturer() {
        return sample_manufacturer;
    }

    public void setSample_manufacturer(String sample_manufacturer) {
        this.sample_manufacturer = sample_manufacturer;
    }

    public String getSub_bureau_name() {
        return sub_bureau_name;
    }

    public void setSub_bureau_name(String sub_bureau_name) {
        this.sub_bureau_name = sub_bureau_name;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getLog_time() {
        return log_time;
    }

    public void setLog_time(String log_time) {
        this.log_time = log_time;
    }
}

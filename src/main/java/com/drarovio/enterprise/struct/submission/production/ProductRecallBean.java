/*
 * Stores one product-recall record as flat private fields behind direct getters and setters, with
 * no validation and nothing derived. Except for the int id and the attachment list, every value is
 * a string, so dates, amount and batch number go in and come out exactly as given. The attachment
 * list is shared by reference between the bean and its callers.
 */
package com.drarovio.enterprise.struct.submission.production;

import java.util.ArrayList;

/**
 * 产品召回记录 实体；type 为记录类型名称，召回明细另由 detail 接口取
 */
public class ProductRecallBean {

    /**
     * Primitive int, 0 until set, so an unsaved record and id 0 look the same here.
     */
    private int id;
    private String target_time;
    private String type;
    private String name;
    private String specification;
    private String amount;
    /**
     * Batch number and production time are plain text and are not checked against each other.
     */
    private String batch_number;
    private String production_time;
    /**
     * handle, reason and result are independent free-text strings; none is set from another.
     */
    private String handle;
    private String reason;
    private String result;
    private String remark;
    /**
     * ArrayList, not List, so callers must pass that concrete type; null is kept as null.
     */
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

    public String getBatch_number() {
        return batch_number;
    }

    public void setBatch_number(String batch_number) {
        this.batch_number = batch_number;
    }

    public String getProduction_time() {
        return production_time;
    }

    public void setProduction_time(String production_time) {
        this.production_time = production_time;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored list itself; changes made through it show up in this bean.
     */
    public ArrayList<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<String> attachments) {
        this.attachments = attachments;
    }
}

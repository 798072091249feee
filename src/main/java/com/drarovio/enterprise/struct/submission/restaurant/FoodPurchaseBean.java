/*
 * Carries one food purchase record as a mutable bean: an int id, eleven text fields and an
 * attachment list. Every text getter passes its field through StringUtil.getString, while the id
 * and attachment getters return the raw field, so only those two hand back an unset default (0 or
 * null).
 */
package com.drarovio.enterprise.struct.submission.restaurant;

import com.drarovio.enterprise.common.utils.StringUtil;

import java.util.ArrayList;

/**
 * 食品采购记录（列表行与编辑页的 info）。字符串 getter 经 StringUtil.getString，null 读作 ""。
 */
public class FoodPurchaseBean {
    private int id;
    private String name;
    /**
     * purchase_time and production_time are stored as given, with no parsing and no check that one
     * comes before the other.
     */
    private String purchase_time;
    /**
     * amount is text rather than a number, so no parsing or range check happens here; a caller
     * needing arithmetic must parse it and handle a failed parse.
     */
    private String amount;
    private String unit;
    private String batch_number;
    private String source;
    private String production_time;
    private String remark;
    /**
     * Held as text; nothing in this bean links it to the int id that FoodPurchaseCategory carries.
     */
    private String purchase_category;
    private String target_time;
    private String type;
    private ArrayList<String> attachments;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return StringUtil.getString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPurchase_time() {
        return StringUtil.getString(purchase_time);
    }

    public void setPurchase_time(String purchase_time) {
        this.purchase_time = purchase_time;
    }

    public String getAmount() {
        return StringUtil.getString(amount);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUnit() {
        return StringUtil.getString(unit);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBatch_number() {
        return StringUtil.getString(batch_number);
    }

    public void setBatch_number(String batch_number) {
        this.batch_number = batch_number;
    }

    public String getSource() {
        return StringUtil.getString(source);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getProduction_time() {
        return StringUtil.getString(production_time);
    }

    public void setProduction_time(String production_time) {
        this.production_time = production_time;
    }

    public String getRemark() {
        return StringUtil.getString(remark);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPurchase_category() {
        return StringUtil.getString(purchase_category);
    }

    public void setPurchase_category(String purchase_category) {
        this.purchase_category = purchase_category;
    }

    public String getTarget_time() {
        return StringUtil.getString(target_time);
    }

    public void setTarget_time(String target_time) {
        this.target_time = target_time;
    }

    public String getType() {
        return StringUtil.getString(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the held list reference: null if never set, and caller edits change this bean's
     * list.
     */
    public ArrayList<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<String> attachments) {
        this.attachments = attachments;
    }
}

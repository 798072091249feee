/*
 * Carries one food-waste disposal record as a mutable bean: an int id, thirteen text fields and an
 * attachment list. Text reads go through StringUtil.getString, while the id and the list are
 * returned raw, so they read 0 and null when unset.
 */
package com.drarovio.enterprise.struct.submission.restaurant;

import com.drarovio.enterprise.common.utils.StringUtil;

import java.util.ArrayList;

/**
 * 餐厨废弃物处置记录。字符串 getter 经 StringUtil.getString，null 读作 ""。
 */
public class FoodWasteBean {
    private int id;
    private String category;
    /**
     * amount is text and unit is separate, so a quantity is only complete as the pair; nothing
     * here checks that amount is numeric.
     */
    private String amount;
    private String unit;
    private String usage;
    private String disposal_time;
    /**
     * Two people are recorded: handler with handler_phone, and contact with phone alongside
     * company. The bean does not tie either phone to the other fields or check its format.
     */
    private String handler;
    private String handler_phone;
    private String company;
    private String contact;
    private String phone;
    private String remark;
    /**
     * target_time and disposal_time are both plain strings with no parsing or ordering check
     * between them.
     */
    private String target_time;
    private String type;
    private ArrayList<String> attachments;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory() {
        return StringUtil.getString(category);
    }

    public void setCategory(String category) {
        this.category = category;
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

    public String getUsage() {
        return StringUtil.getString(usage);
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getDisposal_time() {
        return StringUtil.getString(disposal_time);
    }

    public void setDisposal_time(String disposal_time) {
        this.disposal_time = disposal_time;
    }

    public String getHandler() {
        return StringUtil.getString(handler);
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public String getHandler_phone() {
        return StringUtil.getString(handler_phone);
    }

    public void setHandler_phone(String handler_phone) {
        this.handler_phone = handler_phone;
    }

    public String getCompany() {
        return StringUtil.getString(company);
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getContact() {
        return StringUtil.getString(contact);
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return StringUtil.getString(phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return StringUtil.getString(remark);
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
     * Hands back the list reference itself, so it is null until setAttachments runs, and caller
     * changes alter this record.
     */
    public ArrayList<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<String> attachments) {
        this.attachments = attachments;
    }
}

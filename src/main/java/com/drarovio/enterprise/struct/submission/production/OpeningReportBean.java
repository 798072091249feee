/*
 * Holds one opening-report entry as private fields with direct getters and setters, with no checks
 * and no derived values. All times are strings, and the self-check flag is a primitive boolean.
 */
package com.drarovio.enterprise.struct.submission.production;

/**
 * 开业报告 实体；closure_end_time 为停业开始时间（表单的 tv_close_starttime）
 */
public class OpeningReportBean {

    /**
     * int id, 0 until set.
     */
    private int id;
    private String log_time;
    private String food_category;
    private String contact;
    private String phone;
    /**
     * The accessors repeat this exact name, so the property key is closure_end_time whatever the
     * value holds; renaming the field or its accessors changes that key.
     */
    private String closure_end_time;
    private String opening_time;
    /**
     * reason and description are separate free-text strings; neither is filled from the other.
     */
    private String reason;
    private String description;
    /**
     * Primitive boolean, false when never set; isIs_self_checking and setIs_self_checking must
     * keep matching names to form one property.
     */
    private boolean is_self_checking;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLog_time() {
        return log_time;
    }

    public void setLog_time(String log_time) {
        this.log_time = log_time;
    }

    public String getFood_category() {
        return food_category;
    }

    public void setFood_category(String food_category) {
        this.food_category = food_category;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getClosure_end_time() {
        return closure_end_time;
    }

    public void setClosure_end_time(String closure_end_time) {
        this.closure_end_time = closure_end_time;
    }

    public String getOpening_time() {
        return opening_time;
    }

    public void setOpening_time(String opening_time) {
        this.opening_time = opening_time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isIs_self_checking() {
        return is_self_checking;
    }

    public void setIs_self_checking(boolean is_self_checking) {
        this.is_self_checking = is_self_checking;
    }
}

/*
 * Holds one business closure report: food category, contact person and phone, reason, the closure
 * period and the reopening time, plus log_time. All times are plain strings, so no date format is
 * parsed and nothing checks that the start comes before the end or the reopening.
 */
package com.drarovio.enterprise.struct.submission.production;

/**
 * 停业（歇业）报告 实体；log_time 为填报时间
 */
public class ClosureReportBean {

    /**
     * Primitive int, so a report without an id reads as 0.
     */
    private int id;
    private String log_time;
    private String food_category;
    private String contact;
    private String phone;
    private String reason;
    /**
     * closure_start_time, closure_end_time and opening_time are set independently. opening_time
     * may stay null while the period is filled, and the bean keeps each value exactly as given.
     */
    private String closure_start_time;
    private String closure_end_time;
    private String opening_time;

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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getClosure_start_time() {
        return closure_start_time;
    }

    public void setClosure_start_time(String closure_start_time) {
        this.closure_start_time = closure_start_time;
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
}

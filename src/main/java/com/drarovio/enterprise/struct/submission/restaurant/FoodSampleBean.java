/*
 * Carries one food-sample record: an int id, string fields for name, amount, handling and sampling
 * times and people, meal, retention hours, remark, target time, type, status and operator name,
 * plus a list of attachment strings. All fields are private and reached through get/set pairs.
 * Getters for most string fields pass the value through StringUtil.getString before returning it,
 * while getOperator_name and getAttachments return the stored field unchanged. Setters store what
 * they are given with no checks.
 */
package com.drarovio.enterprise.struct.submission.restaurant;

import com.drarovio.enterprise.common.utils.StringUtil;

import java.util.List;

public class FoodSampleBean {
    private int id;
    private String name;
    /**
     * Amount is kept as a String, so no unit or numeric range is enforced here; any parsing is
     * left to callers.
     */
    private String amount;
    private String handletime;
    private String handler;
    private String sampletime;
    private String meal;
    private String samplehandler;
    /**
     * Retention hours is also a String, not a number, so callers that compare or add hours must
     * parse it themselves.
     */
    private String retentionhours;
    private String remark;
    private String target_time;
    private String type;
    private String status;
    private List<String> attachments;
    private String operator_name;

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

    public String getAmount() {
        return StringUtil.getString(amount);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getHandletime() {
        return StringUtil.getString(handletime);
    }

    public void setHandletime(String handletime) {
        this.handletime = handletime;
    }

    public String getHandler() {
        return StringUtil.getString(handler);
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public String getSampletime() {
        return StringUtil.getString(sampletime);
    }

    public void setSampletime(String sampletime) {
        this.sampletime = sampletime;
    }

    public String getMeal() {
        return StringUtil.getString(meal);
    }

    public void setMeal(String meal) {
        this.meal = meal;
    }

    public String getSamplehandler() {
        return StringUtil.getString(samplehandler);
    }

    public void setSamplehandler(String samplehandler) {
        this.samplehandler = samplehandler;
    }

    public String getRetentionhours() {
        return StringUtil.getString(retentionhours);
    }

    public void setRetentionhours(String retentionhours) {
        this.retentionhours = retentionhours;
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

    public String getStatus() {
        return StringUtil.getString(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Unlike the other string getters in this class, this one returns the field without
     * StringUtil.getString, so callers see exactly what was set, including null.
     */
    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    /**
     * The list reference is stored as given, so later changes to the caller's list show up through
     * getAttachments.
     */
    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }
}

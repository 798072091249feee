/*
 * Holds one self-review entry: an id, log time, operator name, and text fields for the problem
 * found, its reason, the measure taken, the review, and the manager and corporation opinions.
 * Every String getter passes its field through StringUtil.getString, and every setter stores the
 * value unchecked.
 */
package com.drarovio.enterprise.struct.submission.restaurant;

import com.drarovio.enterprise.common.utils.StringUtil;

public class SelfReflectionBean {
    /**
     * Fields are public, so direct reads bypass the StringUtil.getString step done by the getters,
     * and direct writes bypass the setters, which add no checks anyway.
     */
    public int id;
    public String log_time;
    public String operator_name;
    public String problem;
    public String reason;
    public String measure;
    public String review;
    public String manager_opinion;
    public String corporation_opinion;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLog_time() {
        return StringUtil.getString(log_time);
    }

    public void setLog_time(String log_time) {
        this.log_time = log_time;
    }

    public String getOperator_name() {
        return StringUtil.getString(operator_name);
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getProblem() {
        return StringUtil.getString(problem);
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getReason() {
        return StringUtil.getString(reason);
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getMeasure() {
        return StringUtil.getString(measure);
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public String getReview() {
        return StringUtil.getString(review);
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getManager_opinion() {
        return StringUtil.getString(manager_opinion);
    }

    public void setManager_opinion(String manager_opinion) {
        this.manager_opinion = manager_opinion;
    }

    public String getCorporation_opinion() {
        return StringUtil.getString(corporation_opinion);
    }

    public void setCorporation_opinion(String corporation_opinion) {
        this.corporation_opinion = corporation_opinion;
    }
}

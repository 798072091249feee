/*
 * Carries one morning health check record as a mutable bean of an int id and six text fields, all
 * read through StringUtil.getString.
 */
package com.drarovio.enterprise.struct.submission.restaurant;

import com.drarovio.enterprise.common.utils.StringUtil;

/**
 * 晨检记录（fine 为 是/否）。字符串 getter 经 StringUtil.getString，null 读作 ""。
 */
public class MorningCheckBean {
    private int id;
    /**
     * fine is kept as text, not a boolean, so callers compare strings, and a value outside the
     * expected pair passes through unchecked.
     */
    private String fine;
    /**
     * employees is a single string, not a list, so any splitting into separate names is up to the
     * caller.
     */
    private String employees;
    private String symptom;
    private String remark;
    private String target_time;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFine() {
        return StringUtil.getString(fine);
    }

    public void setFine(String fine) {
        this.fine = fine;
    }

    public String getEmployees() {
        return StringUtil.getString(employees);
    }

    public void setEmployees(String employees) {
        this.employees = employees;
    }

    public String getSymptom() {
        return StringUtil.getString(symptom);
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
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
}

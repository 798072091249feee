/*
 * Carries one training and assessment record as a mutable bean: an int id, nine text fields and an
 * attachment list. Each text getter passes its field through StringUtil.getString, so screens can
 * show values without null checks, while the id and the list come back raw.
 */
package com.drarovio.enterprise.struct.submission.restaurant;

import com.drarovio.enterprise.common.utils.StringUtil;

import java.util.ArrayList;

/**
 * 培训考核记录（餐饮与流通的培训页共用）。字符串 getter 经 StringUtil.getString，null 读作 ""。
 */
public class TrainingBean {
    private int id;
    private String training_type;
    /**
     * lesson_period is text, so hours or counts are not parsed or range-checked here.
     */
    private String lesson_period;
    /**
     * attend is a single string rather than a list or count, which leaves its format to whoever
     * fills it.
     */
    private String attend;
    private String name;
    private String teaching_staff;
    /**
     * result is free text, and no set of allowed grades is enforced.
     */
    private String result;
    private String remark;
    private String target_time;
    private String type;
    private ArrayList<String> attachments;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTraining_type() {
        return StringUtil.getString(training_type);
    }

    public void setTraining_type(String training_type) {
        this.training_type = training_type;
    }

    public String getLesson_period() {
        return StringUtil.getString(lesson_period);
    }

    public void setLesson_period(String lesson_period) {
        this.lesson_period = lesson_period;
    }

    public String getAttend() {
        return StringUtil.getString(attend);
    }

    public void setAttend(String attend) {
        this.attend = attend;
    }

    public String getName() {
        return StringUtil.getString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTeaching_staff() {
        return StringUtil.getString(teaching_staff);
    }

    public void setTeaching_staff(String teaching_staff) {
        this.teaching_staff = teaching_staff;
    }

    public String getResult() {
        return StringUtil.getString(result);
    }

    public void setResult(String result) {
        this.result = result;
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
     * Returns the stored list reference: null when unset, and edits by a caller change this
     * record.
     */
    public ArrayList<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<String> attachments) {
        this.attachments = attachments;
    }
}

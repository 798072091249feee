/*
 * Carries one facility or equipment maintenance record as a mutable bean: an int id, eight text
 * fields and an attachment list. Text getters normalise through StringUtil.getString, while the id
 * and attachment getters return the raw field.
 */
package com.drarovio.enterprise.struct.submission.restaurant;

import com.drarovio.enterprise.common.utils.StringUtil;

import java.util.ArrayList;

/**
 * 设施设备维护记录（列表行与编辑页的 info）。字符串 getter 经 StringUtil.getString，null 读作 ""。
 */
public class MaintenanceBean {
    private int id;
    /**
     * target_time and maintenance_time are separate strings; nothing here parses them or compares
     * one with the other.
     */
    private String target_time;
    private String type;
    private String equipment;
    private String content;
    private String maintenance_time;
    /**
     * result is free text, with no fixed set of values enforced.
     */
    private String result;
    private String handler;
    private String remark;
    private ArrayList<String> attachments;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getEquipment() {
        return StringUtil.getString(equipment);
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getContent() {
        return StringUtil.getString(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMaintenance_time() {
        return StringUtil.getString(maintenance_time);
    }

    public void setMaintenance_time(String maintenance_time) {
        this.maintenance_time = maintenance_time;
    }

    public String getResult() {
        return StringUtil.getString(result);
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getHandler() {
        return StringUtil.getString(handler);
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public String getRemark() {
        return StringUtil.getString(remark);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the held list rather than a normalised value, so callers must handle null when no
     * list was set, and edits to it change this bean.
     */
    public ArrayList<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<String> attachments) {
        this.attachments = attachments;
    }
}

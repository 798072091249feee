/*
 * Carries one system-management record as a mutable bean: an int id, a name and remark read
 * through StringUtil.getString, an int type flag and a raw attachment list.
 */
package com.drarovio.enterprise.struct.submission.restaurant;

import com.drarovio.enterprise.common.utils.StringUtil;

import java.util.ArrayList;

/**
 * 制度管理 / 制度内审整改报告记录（列表行与编辑页的 info）。字符串 getter 经 StringUtil.getString，null 读作 ""。
 */
public class SystemManagementBean {
    private int id;
    private String name;
    private String remark;
    /**
     * enterprise_type_flag is an int, so an unset value reads 0, and the bean does not limit which
     * numbers are allowed.
     */
    private int enterprise_type_flag;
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

    public String getRemark() {
        return StringUtil.getString(remark);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getEnterprise_type_flag() {
        return enterprise_type_flag;
    }

    public void setEnterprise_type_flag(int enterprise_type_flag) {
        this.enterprise_type_flag = enterprise_type_flag;
    }

    /**
     * Returned as stored, so null is possible and caller edits act on this bean's list.
     */
    public ArrayList<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<String> attachments) {
        this.attachments = attachments;
    }
}

/*
 * Carries one pest-control chemical use record as a mutable bean of an int id and seven text
 * fields, each read through StringUtil.getString. Unlike several record beans in this package, it
 * has no attachment list.
 */
package com.drarovio.enterprise.struct.submission.restaurant;

import com.drarovio.enterprise.common.utils.StringUtil;

/**
 * 虫鼠剂使用记录（列表行与编辑页的 info）。字符串 getter 经 StringUtil.getString，null 读作 ""。
 */
public class InsecticideBean {
    private int id;
    private String target_time;
    /**
     * type_flag is text, and the bean does not restrict it to any set of values.
     */
    private String type_flag;
    private String name;
    /**
     * amount is text, so any unit or number format is left to whoever fills or reads it.
     */
    private String amount;
    private String location;
    private String handler;
    private String remark;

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

    public String getType_flag() {
        return StringUtil.getString(type_flag);
    }

    public void setType_flag(String type_flag) {
        this.type_flag = type_flag;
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

    public String getLocation() {
        return StringUtil.getString(location);
    }

    public void setLocation(String location) {
        this.location = location;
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
}

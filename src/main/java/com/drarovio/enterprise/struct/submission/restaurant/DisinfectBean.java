/*
 * Carries one disinfection record as a mutable bean of eleven fields with paired getters and
 * setters. Text fields go through StringUtil.getString on read, while id, heat and concentration
 * are plain ints returned as stored.
 */
package com.drarovio.enterprise.struct.submission.restaurant;

import com.drarovio.enterprise.common.utils.StringUtil;

/**
 * 消毒记录（method_flag 为消毒方式名称）。字符串 getter 经 StringUtil.getString，null 读作 ""。
 */
public class DisinfectBean {
    private int id;
    private String method_flag;
    private String method;
    /**
     * heat and concentration are ints, so a record that never set them reads 0 rather than an
     * empty string, and that 0 cannot be told apart from a real zero.
     */
    private int heat;
    private int concentration;
    /**
     * duration is kept as text, with no unit or number parsing done here.
     */
    private String duration;
    private String target;
    private String handler;
    private String remark;
    /**
     * target_time is stored as given; this bean neither parses nor checks its format.
     */
    private String target_time;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMethod_flag() {
        return StringUtil.getString(method_flag);
    }

    /**
     * The setter keeps null as passed; only the getter normalises it, so the field itself may
     * still hold null.
     */
    public void setMethod_flag(String method_flag) {
        this.method_flag = method_flag;
    }

    public String getMethod() {
        return StringUtil.getString(method);
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getHeat() {
        return heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public int getConcentration() {
        return concentration;
    }

    public void setConcentration(int concentration) {
        this.concentration = concentration;
    }

    public String getDuration() {
        return StringUtil.getString(duration);
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTarget() {
        return StringUtil.getString(target);
    }

    public void setTarget(String target) {
        this.target = target;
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

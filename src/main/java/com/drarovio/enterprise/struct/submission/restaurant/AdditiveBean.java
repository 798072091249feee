/*
 * Records one use of a food additive. Plain setters store whatever they receive, including null,
 * while each string getter passes its field through StringUtil.getString before returning it, so a
 * raw field and what its getter returns can differ. id and attachments skip the helper: id is a
 * primitive int and the list is returned as stored.
 */
package com.drarovio.enterprise.struct.submission.restaurant;

import com.drarovio.enterprise.common.utils.StringUtil;

import java.util.ArrayList;

/**
 * 食品添加剂使用记录。字符串 getter 经 StringUtil.getString，null 读作 ""。
 */
public class AdditiveBean {
    /**
     * Primitive int, 0 when unset.
     */
    private int id;
    private String name;
    private String amount;
    private String handler;
    private String food;
    private String production_time;
    private String batch_number;
    private String used_time;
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

    /**
     * Every string getter in this class uses this pattern; a new string field should do the same
     * so callers see one behavior.
     */
    public String getName() {
        return StringUtil.getString(name);
    }

    public void setName(String name) {
        // The setter stores the argument unchanged; normalization happens only on read.
        this.name = name;
    }

    public String getAmount() {
        return StringUtil.getString(amount);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getHandler() {
        return StringUtil.getString(handler);
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public String getFood() {
        return StringUtil.getString(food);
    }

    public void setFood(String food) {
        this.food = food;
    }

    public String getProduction_time() {
        return StringUtil.getString(production_time);
    }

    public void setProduction_time(String production_time) {
        this.production_time = production_time;
    }

    public String getBatch_number() {
        return StringUtil.getString(batch_number);
    }

    public void setBatch_number(String batch_number) {
        this.batch_number = batch_number;
    }

    public String getUsed_time() {
        return StringUtil.getString(used_time);
    }

    public void setUsed_time(String used_time) {
        this.used_time = used_time;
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
     * Not passed through the helper, so a list that was never set reads as null, and the list
     * returned is the stored object itself.
     */
    public ArrayList<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<String> attachments) {
        this.attachments = attachments;
    }
}

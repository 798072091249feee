/*
 * Holds one packaging or filling production record as string fields behind plain accessors, plus
 * an attachment list; nothing is computed or checked.
 */
package com.drarovio.enterprise.struct.submission.production;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 生产记录-包（灌）装记录 实体
 */
public class ProPackageBean {

    private String ID;
    private String food;
    private String amount;
    private String spec;
    private String time;
    private String code;
    /**
     * std and result are separate strings; result is not derived by comparing anything against
     * std.
     */
    private String std;
    private String result;
    private String remark;
    /**
     * Named attach, as in the other beans here with string ids; the list is returned by reference.
     */
    private ArrayList<String> attach;

    /**
     * Both accessors bind ID to the lowercase key id. Each must keep the annotation for reading
     * and writing to use the same key.
     */
    @JSONField(name = "id")
    public String getID() {
        return ID;
    }

    @JSONField(name = "id")
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFood() {
        return food;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStd() {
        return std;
    }

    public void setStd(String std) {
        this.std = std;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<String> getAttach() {
        return attach;
    }

    public void setAttach(ArrayList<String> attach) {
        this.attach = attach;
    }
}

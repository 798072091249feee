/*
 * Holds one incoming-goods inspection record as string fields with plain getters and setters.
 * fastjson annotations on the id accessors tie the uppercase field to a lowercase key. Nothing is
 * validated or derived: dates, amount, batch marker and contact data all pass through as text.
 */
package com.drarovio.enterprise.struct.submission.production;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 进货查验记录（原料、相关产品、添加剂）实体；id 以字符串读写
 */
public class MaterialBean {

    /**
     * The field itself carries no annotation; its key comes from the annotated getter and setter
     * below.
     */
    private String ID;
    private String form_name;
    private String amount;
    private String spec;
    private String time;
    private String code;
    /**
     * same_batch is a string, not a boolean, so whatever value callers put in passes through
     * unchanged.
     */
    private String same_batch;
    private String purchase_time;
    private String contact;
    private String address;
    private String phone;
    private String remark;
    /**
     * Named attach, unlike attachments in the record beans that use int ids, so the derived
     * property name differs too; the list is returned by reference.
     */
    private ArrayList<String> attach;

    /**
     * The getter and setter carry the same name, so reading and writing use one key. Dropping
     * either annotation would let fastjson derive a name from getID or setID instead.
     */
    @JSONField(name = "id")
    public String getID() {
        return ID;
    }

    @JSONField(name = "id")
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getForm_name() {
        return form_name;
    }

    public void setForm_name(String form_name) {
        this.form_name = form_name;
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

    public String getSame_batch() {
        return same_batch;
    }

    public void setSame_batch(String same_batch) {
        this.same_batch = same_batch;
    }

    public String getPurchase_time() {
        return purchase_time;
    }

    public void setPurchase_time(String purchase_time) {
        this.purchase_time = purchase_time;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

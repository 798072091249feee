/*
 * Models one food incoming-inspection record: purchase and supplier details, product
 * identification, sensory and temperature readings, plus attached files. Each field has a plain
 * getter and setter, and nothing is computed or checked, so dates, quantity and temperature stay
 * as unparsed strings. The attachment list uses the nested AttachmentInfo subtype rather than the
 * shared CirculationCommonBean.AttachmentInfo that CirculationSupplierBean uses.
 */
package com.drarovio.enterprise.struct.submission.circulation;

import java.util.ArrayList;
import java.util.List;

/**
 * 食品进货查验记录：进货日期、供货者、食品信息、感官与温度，以及进货查验附件（attachment_list）
 */
public class IncomingCheckBean {
    /**
     * Primitive int, so a record whose id was never set reads as 0.
     */
    private int id;
    private String target_time;
    private String type;
    /**
     * Primitive boolean, which reads as false when never set.
     */
    private boolean default_flag;
    private String purchase_date;
    private String supplier;
    private String supplier_address;
    private String supplier_phone;
    private String name;
    private String quantity;
    private String specification;
    private String batch_number;
    private String production_date;
    private String expiration;
    private String appearance;
    /**
     * Held as text rather than a number, so any unit or format in it is passed through unchanged.
     */
    private String temperature;
    /**
     * Begins as an empty ArrayList, so it is not null on a new bean. The getter returns this same
     * list, and the setter stores whatever list it is given, including null.
     */
    private List<AttachmentInfo> attachment_list = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTarget_time() {
        return target_time;
    }

    public void setTarget_time(String target_time) {
        this.target_time = target_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isDefault_flag() {
        return default_flag;
    }

    public void setDefault_flag(boolean default_flag) {
        this.default_flag = default_flag;
    }

    public String getPurchase_date() {
        return purchase_date;
    }

    public void setPurchase_date(String purchase_date) {
        this.purchase_date = purchase_date;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getSupplier_address() {
        return supplier_address;
    }

    public void setSupplier_address(String supplier_address) {
        this.supplier_address = supplier_address;
    }

    public String getSupplier_phone() {
        return supplier_phone;
    }

    public void setSupplier_phone(String supplier_phone) {
        this.supplier_phone = supplier_phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getBatch_number() {
        return batch_number;
    }

    public void setBatch_number(String batch_number) {
        this.batch_number = batch_number;
    }

    public String getProduction_date() {
        return production_date;
    }

    public void setProduction_date(String production_date) {
        this.production_date = production_date;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getAppearance() {
        return appearance;
    }

    public void setAppearance(String appearance) {
        this.appearance = appearance;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public List<AttachmentInfo> getAttachment_list() {
        return attachment_list;
    }

    /**
     * Because the element type is the nested subtype, a list typed with plain
     * CirculationCommonBean.AttachmentInfo cannot be passed here. The subtype adds no members of
     * its own, so each entry carries only what the parent type declares.
     */
    public void setAttachment_list(List<AttachmentInfo> attachment_list) {
        this.attachment_list = attachment_list;
    }

    /**
     * 已上传的进货查验附件：类型名称与地址
     */
    public static class AttachmentInfo extends CirculationCommonBean.AttachmentInfo {
    }
}

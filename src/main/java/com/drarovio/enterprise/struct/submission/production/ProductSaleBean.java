/*
 * Holds one product-sale record as private fields with direct getters and setters, with no logic
 * between them. It pairs product identity (name, specification, amount, batch, production time)
 * with sale and delivery data and with the buyer's name, address, contact and phone. Every date is
 * a plain string with no parsing or ordering check, and the attachment list is shared by
 * reference. A new field needs both accessors following the snake_case names used here, or it will
 * not map like the rest.
 */
package com.drarovio.enterprise.struct.submission.production;

import java.util.ArrayList;

/**
 * 产品销售记录 实体；type 为记录类型名称
 */
public class ProductSaleBean {

    /**
     * Primitive int id, 0 until set.
     */
    private int id;
    private String target_time;
    private String type;
    private String name;
    private String specification;
    private String amount;
    private String production_time;
    private String batch_number;
    /**
     * Sale date and delivery date are separate strings; nothing here requires delivery to follow
     * the sale.
     */
    private String sale_date;
    private String deliver_date;
    /**
     * deliver_address and target_address are kept apart and never copied into each other.
     */
    private String deliver_address;
    private String target_name;
    private String target_address;
    private String target_contact;
    private String target_phone;
    /**
     * deliver is free text with no link to the deliver_ fields; setting it changes only this
     * value.
     */
    private String deliver;
    private String remark;
    /**
     * ArrayList, so callers must supply that concrete type; null stays null.
     */
    private ArrayList<String> attachments;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProduction_time() {
        return production_time;
    }

    public void setProduction_time(String production_time) {
        this.production_time = production_time;
    }

    public String getBatch_number() {
        return batch_number;
    }

    public void setBatch_number(String batch_number) {
        this.batch_number = batch_number;
    }

    public String getSale_date() {
        return sale_date;
    }

    public void setSale_date(String sale_date) {
        this.sale_date = sale_date;
    }

    public String getDeliver_date() {
        return deliver_date;
    }

    public void setDeliver_date(String deliver_date) {
        this.deliver_date = deliver_date;
    }

    public String getDeliver_address() {
        return deliver_address;
    }

    public void setDeliver_address(String deliver_address) {
        this.deliver_address = deliver_address;
    }

    public String getTarget_name() {
        return target_name;
    }

    public void setTarget_name(String target_name) {
        this.target_name = target_name;
    }

    public String getTarget_address() {
        return target_address;
    }

    public void setTarget_address(String target_address) {
        this.target_address = target_address;
    }

    public String getTarget_contact() {
        return target_contact;
    }

    public void setTarget_contact(String target_contact) {
        this.target_contact = target_contact;
    }

    public String getTarget_phone() {
        return target_phone;
    }

    public void setTarget_phone(String target_phone) {
        this.target_phone = target_phone;
    }

    public String getDeliver() {
        return deliver;
    }

    public void setDeliver(String deliver) {
        this.deliver = deliver;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the live list, so callers that add to it change this record's attachments.
     */
    public ArrayList<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<String> attachments) {
        this.attachments = attachments;
    }
}

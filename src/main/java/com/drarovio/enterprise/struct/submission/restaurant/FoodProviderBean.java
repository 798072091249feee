/*
 * Holds one food-supplier submission record as mutable fields with get/set pairs: strings for
 * time, type, licence details, food, company, contact and phone, plus an int id and a list of
 * attachment strings. Each String getter routes its field through StringUtil.getString rather than
 * returning it directly, while the id and attachment getters hand back the stored value as is.
 * Setters just replace the field; there is no validation and no required call order.
 */
package com.drarovio.enterprise.struct.submission.restaurant;

import com.drarovio.enterprise.common.utils.StringUtil;

import java.util.ArrayList;

public class FoodProviderBean {
    /**
     * The fields are public, so code that reads them directly gets the raw stored value and skips
     * the StringUtil.getString step applied by the getters below.
     */
    public int id;
    public String log_time;
    public String type;
    public String remark;
    public String license_type;
    public String license;
    public String food;
    public String company;
    public String company_address;
    public String contact;
    public String phone;
    public ArrayList<String> attachments;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLog_time() {
        return StringUtil.getString(log_time);
    }

    public void setLog_time(String log_time) {
        this.log_time = log_time;
    }

    public String getType() {
        return StringUtil.getString(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemark() {
        return StringUtil.getString(remark);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLicense_type() {
        return StringUtil.getString(license_type);
    }

    public void setLicense_type(String license_type) {
        this.license_type = license_type;
    }

    public String getLicense() {
        return StringUtil.getString(license);
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getFood() {
        return StringUtil.getString(food);
    }

    public void setFood(String food) {
        this.food = food;
    }

    public String getCompany() {
        return StringUtil.getString(company);
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompany_address() {
        return StringUtil.getString(company_address);
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getContact() {
        return StringUtil.getString(contact);
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return StringUtil.getString(phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes to it are seen by this
     * bean, and the setter below likewise keeps the caller's list.
     */
    public ArrayList<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<String> attachments) {
        this.attachments = attachments;
    }
}

/*
 * Holds one product-recall detail line: a numeric id and text for the recipient, the sale and the
 * recalled amount. Every String getter passes its field through StringUtil.getString, while the
 * setters store values raw. Reads through a getter can therefore differ from reads of the public
 * fields.
 */
package com.drarovio.enterprise.struct.submission.production;

import com.drarovio.enterprise.common.utils.StringUtil;

public class ProductRecallDetailBean {

    /**
     * The fields are public, so code that reads them directly skips the StringUtil.getString step
     * that the getters apply.
     */
    public int id;
    public String name;
    public String address;
    public String contact;
    /**
     * Sale date, sale amount and amount are free text. None of them is parsed or checked as a
     * number here.
     */
    public String saledate;
    public String saleamount;
    public String unit;
    public String amount;
    public String reason;
    public String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Each String getter follows this pattern and returns the helper's result for its field, not
     * the raw stored reference.
     */
    public String getName() {
        return StringUtil.getString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return StringUtil.getString(address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact() {
        return StringUtil.getString(contact);
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getSaledate() {
        return StringUtil.getString(saledate);
    }

    public void setSaledate(String saledate) {
        this.saledate = saledate;
    }

    public String getSaleamount() {
        return StringUtil.getString(saleamount);
    }

    public void setSaleamount(String saleamount) {
        this.saleamount = saleamount;
    }

    public String getUnit() {
        return StringUtil.getString(unit);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAmount() {
        return StringUtil.getString(amount);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReason() {
        return StringUtil.getString(reason);
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemark() {
        return StringUtil.getString(remark);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


}

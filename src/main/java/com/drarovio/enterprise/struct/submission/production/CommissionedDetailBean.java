/*
 * Holds one commissioned-processing filing detail as plain mutable fields with getters and
 * setters, and no logic between them, so data moves in and out through the accessors alone. Two
 * attachment lists with different element types sit side by side. Each is set on its own, and
 * filling one never touches the other.
 */
package com.drarovio.enterprise.struct.submission.production;

import com.drarovio.enterprise.ui.attachment.AttachBean;
import java.util.List;

/**
 * 委托加工：委托方的备案明细 实体（detail_json 即整个对象；attachments 为提交的附件，detail_attachment_beans 为返回的附件）
 */
public class CommissionedDetailBean {

    /**
     * Primitive int, so an id that is never set reads as 0 rather than null; a record with no id
     * cannot be told apart from one with id 0 by this field alone.
     */
    private int id;
    /**
     * Refers to the parent record by id; also a primitive int that defaults to 0.
     */
    private int record_id;
    private String food_category;
    /**
     * Quantity is kept as text, so no numeric parsing or unit handling happens here.
     */
    private String amount;
    private String specification;
    private String period;
    /**
     * Period start and end are separate strings; this class keeps no ordering between them and
     * does not derive period from them.
     */
    private String period_start_time;
    private String period_end_time;
    private List<CommissionedBean.AttachmentInfo> detail_attachment_beans;
    private List<AttachBean> attachments;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRecord_id() {
        return record_id;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    public String getFood_category() {
        return food_category;
    }

    public void setFood_category(String food_category) {
        this.food_category = food_category;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPeriod_start_time() {
        return period_start_time;
    }

    public void setPeriod_start_time(String period_start_time) {
        this.period_start_time = period_start_time;
    }

    public String getPeriod_end_time() {
        return period_end_time;
    }

    public void setPeriod_end_time(String period_end_time) {
        this.period_end_time = period_end_time;
    }

    public List<CommissionedBean.AttachmentInfo> getDetail_attachment_beans() {
        return detail_attachment_beans;
    }

    public void setDetail_attachment_beans(List<CommissionedBean.AttachmentInfo> detail_attachment_beans) {
        this.detail_attachment_beans = detail_attachment_beans;
    }

    public List<AttachBean> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachBean> attachments) {
        this.attachments = attachments;
    }
}

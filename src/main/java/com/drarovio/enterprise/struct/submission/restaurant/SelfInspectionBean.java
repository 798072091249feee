/*
 * Represents one self-inspection report: header fields such as the inspection type id and title,
 * result, content, start, end and log times, operator and remark, plus a list of attachment
 * objects and a list of per-item Details rows. Most string getters pass their field through
 * StringUtil.getString. Two getters marked with fastjson's @JSONField(serialize = false),
 * getAttachs and getAttachUrls, build new lists from the attachments on each call, turning each
 * entry into an AttachInfo or into its URL. Because those two are excluded from serialization, the
 * JSON form carries only the stored attachments.
 */
package com.drarovio.enterprise.struct.submission.restaurant;

import com.alibaba.fastjson.annotation.JSONField;
import com.drarovio.enterprise.common.utils.StringUtil;
import com.drarovio.enterprise.struct.AttachInfo;
import com.drarovio.enterprise.struct.submission.drugs.DrugsAttachmentInfo;

import java.util.ArrayList;
import java.util.List;

public class SelfInspectionBean {
    private int id; // 自行检查编号
    private int self_inspection_id;  // 自查类型
    private String self_inspection_title; // 自查类型名称
    private String result; // 自查结果
    private String content; // 自查内容描述
    private String start_time; // 开始时间
    private String end_time; // 结束时间
    private String log_time; // 上报时间
    private String operator_name; // 操作人
    private String remark; // 备注
    /**
     * Source for getAttachs and getAttachUrls; both read it through getAttachments and so need it
     * set before they are called.
     */
    private List<DrugsAttachmentInfo> attachments;
    /**
     * One Details entry per checked item of this inspection; the getter and setter share the list
     * reference rather than copying it.
     */
    private List<Details> record_self_inspection_detail_beans;

    public List<Details> getRecord_self_inspection_detail_beans() {
        return record_self_inspection_detail_beans;
    }

    public void setRecord_self_inspection_detail_beans(List<Details> record_self_inspection_detail_beans) {
        this.record_self_inspection_detail_beans = record_self_inspection_detail_beans;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSelf_inspection_id() {
        return self_inspection_id;
    }

    public void setSelf_inspection_id(int self_inspection_id) {
        this.self_inspection_id = self_inspection_id;
    }

    public String getSelf_inspection_title() {
        return StringUtil.getString(self_inspection_title);
    }

    public void setSelf_inspection_title(String self_inspection_title) {
        this.self_inspection_title = self_inspection_title;
    }

    public String getResult() {
        return StringUtil.getString(result);
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getContent() {
        return StringUtil.getString(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStart_time() {
        return StringUtil.getString(start_time);
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return StringUtil.getString(end_time);
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getLog_time() {
        return StringUtil.getString(log_time);
    }

    public void setLog_time(String log_time) {
        this.log_time = log_time;
    }

    public String getOperator_name() {
        return StringUtil.getString(operator_name);
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getRemark() {
        return StringUtil.getString(remark);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<DrugsAttachmentInfo> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<DrugsAttachmentInfo> attachments) {
        this.attachments = attachments;
    }

    /**
     * Builds a fresh list on each call, one AttachInfo per attachment in the same order, made from
     * the entry's attachment type and URL; for example two stored attachments give a two-element
     * list, and an empty attachments list gives an empty result. The fastjson annotation keeps
     * this derived view out of serialized output, so it is not written as an extra property beside
     * attachments.
     */
    @JSONField(serialize = false)
    public List<AttachInfo> getAttachs() {
        List<AttachInfo> list = new ArrayList<>();
        for (int i = 0; i < getAttachments().size(); i++) {
            DrugsAttachmentInfo info = getAttachments().get(i);
            list.add(new AttachInfo(info.getAttachment_type(), info.getUrl()));
        }
        return list;
    }

    /**
     * Same walk as getAttachs but keeps only each attachment's URL, in list order; nothing is
     * filtered, so duplicate URLs stay duplicated. It is also excluded from fastjson
     * serialization.
     */
    @JSONField(serialize = false)
    public List<String> getAttachUrls() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < getAttachments().size(); i++) {
            list.add(getAttachments().get(i).getUrl());
        }
        return list;
    }

    /**
     * Static nested type, so it can be created without an outer SelfInspectionBean instance, for
     * example when the detail list is filled on its own. Each row records one checklist item with
     * its code, result, remark, handler, solution and due time.
     */
    public static class Details {
        private int id;
        private String content_item;
        private String code;
        private String result;
        private String remark;
        private String is_extra;
        private String handler;
        private String solution;
        private String due_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent_item() {
            return StringUtil.getString(content_item);
        }

        public void setContent_item(String content_item) {
            this.content_item = content_item;
        }

        public String getCode() {
            return StringUtil.getString(code);
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getResult() {
            return StringUtil.getString(result);
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getRemark() {
            return StringUtil.getString(remark);
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returned raw, without StringUtil.getString, unlike most getters here; the value is a
         * String rather than a boolean, so callers must compare it as text.
         */
        public String getIs_extra() {
            return is_extra;
        }

        public void setIs_extra(String is_extra) {
            this.is_extra = is_extra;
        }

        public String getHandler() {
            return StringUtil.getString(handler);
        }

        public void setHandler(String handler) {
            this.handler = handler;
        }

        public String getSolution() {
            return StringUtil.getString(solution);
        }

        public void setSolution(String solution) {
            this.solution = solution;
        }

        /**
         * Also returned raw, like getIs_extra; the due time is a plain string and no date parsing
         * happens here.
         */
        public String getDue_time() {
            return due_time;
        }

        public void setDue_time(String due_time) {
            this.due_time = due_time;
        }
    }
}

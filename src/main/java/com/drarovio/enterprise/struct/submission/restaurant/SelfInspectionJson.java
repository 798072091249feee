/*
 * Holds a submitted self-inspection: header fields for content, result, time range and remark, the
 * id of the self-inspection it belongs to, and a list of Detail rows. Unlike the record beans
 * beside it, no getter here normalises null, so every unset String reads null and callers must
 * check. Values pass through plain setters and getters with no validation.
 */
package com.drarovio.enterprise.struct.submission.restaurant;

import java.util.List;

/**
 * 提交的自查记录(self_inspection_json)及其明细
 */
public class SelfInspectionJson {
    private String content;
    private String result;
    /**
     * start_time and end_time are plain strings; nothing checks that the end comes after the
     * start.
     */
    private String start_time;
    private String end_time;
    private String remark;
    /**
     * self_inspection_id is an int, so an unset value reads 0.
     */
    private int self_inspection_id;
    /**
     * May be null if never set; the list is returned as stored, so changes made by a caller act on
     * this object's list.
     */
    private List<Detail> details;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSelf_inspection_id() {
        return self_inspection_id;
    }

    public void setSelf_inspection_id(int self_inspection_id) {
        this.self_inspection_id = self_inspection_id;
    }

    public List<Detail> getDetails() {
        return details;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    /**
     * 一条检查项或附加项
     */
    public static class Detail {
        private String remark;
        private String result;
        /**
         * code is the only int in a row, so it reads 0 when unset, while the other fields stay
         * null.
         */
        private int code;
        private String content_item;
        private String solution;
        private String handler;
        /**
         * due_time, like solution and handler, is free text with no date parsing here.
         */
        private String due_time;
        /**
         * is_extra is text rather than a boolean, so callers compare its string value to tell a
         * checklist item from an extra one.
         */
        private String is_extra;
        /**
         * detail_id is a String while self_inspection_id above is an int, so the two ids are not
         * interchangeable without conversion.
         */
        private String detail_id;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getContent_item() {
            return content_item;
        }

        public void setContent_item(String content_item) {
            this.content_item = content_item;
        }

        public String getSolution() {
            return solution;
        }

        public void setSolution(String solution) {
            this.solution = solution;
        }

        public String getHandler() {
            return handler;
        }

        public void setHandler(String handler) {
            this.handler = handler;
        }

        public String getDue_time() {
            return due_time;
        }

        public void setDue_time(String due_time) {
            this.due_time = due_time;
        }

        public String getIs_extra() {
            return is_extra;
        }

        public void setIs_extra(String is_extra) {
            this.is_extra = is_extra;
        }

        public String getDetail_id() {
            return detail_id;
        }

        public void setDetail_id(String detail_id) {
            this.detail_id = detail_id;
        }
    }
}

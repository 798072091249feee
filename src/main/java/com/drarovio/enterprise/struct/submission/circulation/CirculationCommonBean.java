/*
 * Holds one circulation record row: its id, target time, record type name, remark, an
 * empty-submission flag, and two lists for uploaded attachments and extra entries. Both lists
 * start as empty ArrayLists rather than null, so a row without attachments or extras can be
 * iterated directly unless a setter has put null in.
 */
package com.drarovio.enterprise.struct.submission.circulation;

import java.util.ArrayList;
import java.util.List;

/**
 * 流通日常记录(类型20~27)列表的一行：时间、记录类型、备注、是否空报送、附件与其他信息
 */
public class CirculationCommonBean {
    private int id;
    private String target_time;
    /**
     * Type held as a name string, while each attachment carries both a name and a numeric key.
     */
    private String type;
    private String remark;
    /**
     * False until set.
     */
    private boolean default_flag;
    /**
     * Starts empty; setAttachment_list replaces the whole list rather than merging, and passing
     * null brings back the null case.
     */
    private List<AttachmentInfo> attachment_list = new ArrayList<>();
    /**
     * Starts empty like attachment_list and is likewise replaced, not merged, by its setter.
     */
    private List<ExtListBean> ext_list = new ArrayList<>();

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isDefault_flag() {
        return default_flag;
    }

    public void setDefault_flag(boolean default_flag) {
        this.default_flag = default_flag;
    }

    /**
     * Returns the stored list itself, so adding to it changes this row.
     */
    public List<AttachmentInfo> getAttachment_list() {
        return attachment_list;
    }

    public void setAttachment_list(List<AttachmentInfo> attachment_list) {
        this.attachment_list = attachment_list;
    }

    public List<ExtListBean> getExt_list() {
        return ext_list;
    }

    public void setExt_list(List<ExtListBean> ext_list) {
        this.ext_list = ext_list;
    }

    /**
     * 已上传的附件：类型名称(attachment_type)、类型键值(attachment_type_flag)与地址
     */
    public static class AttachmentInfo {
        private String attachment_type;
        /**
         * Numeric type key stored beside the type name; the two are set separately and never
         * checked against each other here.
         */
        private int attachment_type_flag;
        /**
         * Address of the uploaded file.
         */
        private String url;

        public String getAttachment_type() {
            return attachment_type;
        }

        public void setAttachment_type(String attachment_type) {
            this.attachment_type = attachment_type;
        }

        public int getAttachment_type_flag() {
            return attachment_type_flag;
        }

        public void setAttachment_type_flag(int attachment_type_flag) {
            this.attachment_type_flag = attachment_type_flag;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

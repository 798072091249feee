/*
 * Models a self-inspection template as a small tree: a list of named groups that each hold check
 * items, plus one extras block of free-form entries for the whole template. The same objects carry
 * the template's fixed parts, such as titles and codes, and the values written into them, so one
 * instance serves as both the loaded template and the filled form. Only the item, extras-block and
 * extra-entry classes implement Serializable. The outer bean and the group class do not, so single
 * items can go through Java serialization but a whole CheckCommonBean cannot.
 */
package com.drarovio.enterprise.struct.check;

import java.io.Serializable;
import java.util.List;

/**
 * 自查模板内容：分组的检查项(fields)与附加项(extras)
 */
public class CheckCommonBean {
    /**
     * Groups in template order; null until set, because no default list is created.
     */
    private List<FieldsBean> fields;
    /**
     * One extras block shared by the whole template rather than one per group.
     */
    private ExtraObject extras;

    public List<FieldsBean> getFields() {
        return fields;
    }

    public void setFields(List<FieldsBean> fields) {
        this.fields = fields;
    }

    public ExtraObject getExtras() {
        return extras;
    }

    public void setExtras(ExtraObject extras) {
        this.extras = extras;
    }

    /**
     * 检查项分组
     */
    public static class FieldsBean {
        private String name;
        /**
         * Items of this group in display order; null until set.
         */
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /**
     * 检查项；father_item、备注与整改信息由用户填写
     */
    public static class ListBean implements Serializable {
        private String title;
        /**
         * Numeric item code from the template; as an int it reads 0 until set and can never be
         * null.
         */
        private int code;
        /**
         * Tick state of the item, false until set.
         */
        private boolean is_select;
        private String father_item;
        private String remark;
        private String solution;
        private String handler;
        /**
         * Due date kept as plain text; this class enforces no format.
         */
        private String due_time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public boolean is_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }

        public String getFather_item() {
            return father_item;
        }

        public void setFather_item(String father_item) {
            this.father_item = father_item;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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
    }

    /**
     * 附加项：统一的code与各项
     */
    public static class ExtraObject implements Serializable {
        /**
         * One code for the whole extras block, 0 until set.
         */
        private int code;
        /**
         * Entries of the extras block; null until set, since no default list is created.
         */
        private List<ExtraBean> list;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<ExtraBean> getList() {
            return list;
        }

        public void setList(List<ExtraBean> list) {
            this.list = list;
        }
    }

    /**
     * 附加项(如自查人员、备注)，value由用户填写
     */
    public static class ExtraBean implements Serializable {
        /**
         * Key identifying the entry; title is the label shown beside it.
         */
        private String name;
        private String title;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

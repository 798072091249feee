/*
 * Builds the submitted form of a common-information entry. Type code and name are fixed at
 * construction and have no setters; only the detail list can change afterwards.
 */
package com.drarovio.enterprise.struct.submission.production;

import java.util.List;

/**
 * 生产：提交的常用信息（information_json 的 informations 项）：类型、名称及明细
 */
public class FrequentlySubmitBean {

    private int type_flag;
    private String name;
    /**
     * Null until setDetails is called; the constructor does not create it.
     */
    private List<SubmitDetailBean> details;

    public FrequentlySubmitBean(int type_flag, String name) {
        this.type_flag = type_flag;
        this.name = name;
    }

    public int getType_flag() {
        return type_flag;
    }

    public String getName() {
        return name;
    }

    public List<SubmitDetailBean> getDetails() {
        return details;
    }

    public void setDetails(List<SubmitDetailBean> details) {
        this.details = details;
    }

    /**
     * 明细：按类型代码（1 社会信用代码、2 许可证号、3 地址、4 联系人、5 联系电话）或按名称给出的值
     */
    public static class SubmitDetailBean {
        /**
         * A boxed Integer, so it stays null when the name-based constructor is used; each
         * constructor sets either type_flag or name, never both.
         */
        private Integer type_flag;
        private String name;
        private String value;

        public SubmitDetailBean(int type_flag, String value) {
            this.type_flag = type_flag;
            this.value = value;
        }

        public SubmitDetailBean(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public Integer getType_flag() {
            return type_flag;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}

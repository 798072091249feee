/*
 * Holds a common-information entry made of a numeric type code, its text name and a list of detail
 * rows. The detail list is never null: it starts empty, and the setter swaps a null argument for a
 * new empty list, so callers can iterate over it without a check.
 */
package com.drarovio.enterprise.struct.submission.production;

import java.util.ArrayList;
import java.util.List;

/**
 * 生产：常用信息 实体（listx 接口返回），type 为 type_flag 的名称，明细为地址、联系电话等
 */
public class FrequentlyInfoBean {

    private int id;
    private int type_flag;
    private String type;
    private String name;
    private List<DetailInfo> common_information_detail_beans = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType_flag() {
        return type_flag;
    }

    public void setType_flag(int type_flag) {
        this.type_flag = type_flag;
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

    public List<DetailInfo> getCommon_information_detail_beans() {
        return common_information_detail_beans;
    }

    public void setCommon_information_detail_beans(List<DetailInfo> common_information_detail_beans) {
        // Null becomes a fresh empty list; a non-null list is stored as given, not copied, so
        // later edits to the caller's list show here.
        this.common_information_detail_beans = common_information_detail_beans == null ? new ArrayList<>() : common_information_detail_beans;
    }

    /**
     * 常用信息明细（名称、值），按 id 即录入顺序排序
     */
    public static class DetailInfo implements Comparable<DetailInfo> {
        private int id;
        private String name;
        private String value;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int compareTo(DetailInfo o) {
            // Integer.compare avoids the overflow that subtracting ids could hit. For ids 3 and 7
            // it returns a negative value, so when sorted, the row with id 3 comes first.
            return Integer.compare(id, o.id);
        }
    }

    /**
     * 提交的常用信息（名称、类型），与 FrequentlySubmitBean 相同，参数顺序相反
     */
    public static class CommonInfo extends FrequentlySubmitBean {
        public CommonInfo(String name, int type) {
            // The arguments are reordered here: new CommonInfo("x", 2) stores type_flag 2 and name
            // x, and details stays null until setDetails is called.
            super(type, name);
        }
    }
}

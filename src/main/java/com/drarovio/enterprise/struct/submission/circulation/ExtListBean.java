/*
 * Carries one extra-info entry as a key, a display title and a value, all strings.
 */
package com.drarovio.enterprise.struct.submission.circulation;

/**
 * 流通记录的其他信息一项：键、显示名称与值(提交在ext_json的ext_value中，列表中读ext_list)
 */
public class ExtListBean {
    /**
     * No setter exists for key, so only the three-argument constructor assigns it, while title and
     * value can still be changed afterwards.
     */
    private String key;
    private String title;
    private String value;

    public ExtListBean() {
    }

    public ExtListBean(String key, String title, String value) {
        this.key = key;
        this.title = title;
        this.value = value;
    }

    public String getKey() {
        return key;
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

/*
 * Immutable key and display-name pair: the constructor sets both fields once and the class has no
 * setters.
 */
package com.drarovio.enterprise.struct.submission.circulation;

/**
 * 空报送可选的一项记录：模块键与显示名称
 */
public class DefaultSubmitBean {
    private String key;
    private String value;

    public DefaultSubmitBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

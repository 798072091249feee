/*
 * Plain holder for one template choice; id reads 0 and title and url read null until set, so a
 * template never given a url reads back null.
 */
package com.drarovio.enterprise.struct.check;

/**
 * 自查模板：编号、名称与检查项json地址(无地址为"其他自查")
 */
public class CheckItemBean {
    private int id;
    private String title;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Describes a home menu target: the page class plus an optional title, int type and url. Each
 * constructor sets only its own arguments, so unset fields stay null, or 0 for type. There are no
 * setters, so a built router cannot change.
 */
package com.drarovio.enterprise.struct;

/**
 * 首页菜单跳转：目标页面及其参数(title、type、url)
 */
public class MainRouter {
    private Class<?> cls;
    private String title;
    private int type;
    private String url;

    public MainRouter(Class<?> cls) {
        this.cls = cls;
    }

    public MainRouter(Class<?> cls, int type) {
        this.cls = cls;
        this.type = type;
    }

    public MainRouter(Class<?> cls, String title, int type) {
        this.cls = cls;
        this.title = title;
        this.type = type;
    }

    public MainRouter(Class<?> cls, String title, String url) {
        this.cls = cls;
        this.title = title;
        this.url = url;
    }

    public Class<?> getCls() {
        return cls;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}

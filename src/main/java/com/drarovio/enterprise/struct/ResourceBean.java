/*
 * Result of a file upload: a success flag, a message, and the list of returned paths.
 */
package com.drarovio.enterprise.struct;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件上传返回结构
 */
public class ResourceBean {
    private boolean result;
    private String msg;
    private List<String> paths;

    /**
     * 没有文件需要上传时的返回
     */
    public static ResourceBean getDefualtBean() {
        // Gives callers a successful result with an empty message and an empty, resizable path
        // list, so they can carry on as if an upload had returned nothing.
        ResourceBean bean = new ResourceBean();
        bean.setResult(true);
        bean.setMsg("");
        bean.setPaths(new ArrayList<>());
        return bean;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<String> getPaths() {
        return paths;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }
}

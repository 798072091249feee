/*
 * Carries the reply to a video address request as two strings, leaving the payload unparsed so
 * callers decide when and how to read it.
 */
package com.drarovio.enterprise.struct.camera;

/**
 * 获取视频地址（实时/回放）的返回：code为"0"时data为{"url":...}的原始JSON文本
 */
public class CameraUrlResp {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Target shape for reading the data text once the reply succeeds; url is its only field.
     */
    public static class DataInfo {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

/*
 * Response of the camera status query: a code plus data as raw JSON text. The nested DataInfo and
 * ListInfo mirror that JSON, a total and a list of entries each pairing an indexCode with an
 * online value, so data can be parsed into DataInfo once the code has been checked.
 */
package com.drarovio.enterprise.struct.camera;

import java.util.List;

/**
 * 摄像头在线状态查询的返回：code为"0"时data为{"total":n,"list":[{"indexCode","online"}]}的原始JSON文本
 */
public class CameraOnlineResp {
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

    public static class DataInfo {
        private int total;
        private List<ListInfo> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListInfo> getList() {
            return list;
        }

        public void setList(List<ListInfo> list) {
            this.list = list;
        }
    }

    public static class ListInfo {
        private String indexCode;
        /**
         * online is a String here while CameraInfo keeps it as an int, so copying it across needs
         * a conversion.
         */
        private String online;

        public String getIndexCode() {
            return indexCode;
        }

        public void setIndexCode(String indexCode) {
            this.indexCode = indexCode;
        }

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }
    }
}

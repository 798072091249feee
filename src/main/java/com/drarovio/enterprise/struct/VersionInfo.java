/*
 * Plain bean describing an app version: its numeric code and display name, download url,
 * description text and size held as a long. It has a getter and setter for each field and no
 * further logic.
 */
package com.drarovio.enterprise.struct;

/**
 * 版本信息
 */
public class VersionInfo {
    private int versionCode;
    private String versionName;
    private String appUrl;
    private String desc;
    private long appSize;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getAppSize() {
        return appSize;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }
}

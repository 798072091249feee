package com.hikvision.vmsnetsdk;

/**
 * Stand-in for Hikvision's video platform SDK (served by no registry): a camera's details, which
 * getCameraInfoEx would fill.
 */
public class CameraInfoEx {
    private String id;
    private String deviceId;
    private int deviceNetId;
    private int cascadeFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDeviceNetId() {
        return deviceNetId;
    }

    public int getCascadeFlag() {
        return cascadeFlag;
    }
}

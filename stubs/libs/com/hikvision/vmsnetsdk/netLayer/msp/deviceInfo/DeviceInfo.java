package com.hikvision.vmsnetsdk.netLayer.msp.deviceInfo;

/**
 * Stand-in for Hikvision's video platform SDK (served by no registry): a device's login, which
 * getDeviceInfo would fill.
 */
public class DeviceInfo {
    private String loginName;
    private String loginPsw;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPsw() {
        return loginPsw;
    }

    public void setLoginPsw(String loginPsw) {
        this.loginPsw = loginPsw;
    }
}

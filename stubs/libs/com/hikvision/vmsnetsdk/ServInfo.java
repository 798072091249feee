package com.hikvision.vmsnetsdk;

/**
 * Stand-in for Hikvision's video platform SDK (served by no registry): the session a login fills.
 * A bean, because the app passes it on as JSON.
 */
public class ServInfo {
    private String sessionID;
    private boolean tokenVerify;
    private MagServer magServer = new MagServer();
    private int appNetId;
    private int userAuthority;
    private boolean internet;

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public boolean isTokenVerify() {
        return tokenVerify;
    }

    public void setTokenVerify(boolean tokenVerify) {
        this.tokenVerify = tokenVerify;
    }

    public MagServer getMagServer() {
        return magServer;
    }

    public void setMagServer(MagServer magServer) {
        this.magServer = magServer;
    }

    public int getAppNetId() {
        return appNetId;
    }

    public void setAppNetId(int appNetId) {
        this.appNetId = appNetId;
    }

    public int getUserAuthority() {
        return userAuthority;
    }

    public void setUserAuthority(int userAuthority) {
        this.userAuthority = userAuthority;
    }

    public boolean isInternet() {
        return internet;
    }

    public void setInternet(boolean internet) {
        this.internet = internet;
    }

    /** The streaming gateway of the platform. */
    public static class MagServer {
        private String magStreamSerAddr;
        private int magStreamSerPort;

        public String getMagStreamSerAddr() {
            return magStreamSerAddr;
        }

        public void setMagStreamSerAddr(String magStreamSerAddr) {
            this.magStreamSerAddr = magStreamSerAddr;
        }

        public int getMagStreamSerPort() {
            return magStreamSerPort;
        }

        public void setMagStreamSerPort(int magStreamSerPort) {
            this.magStreamSerPort = magStreamSerPort;
        }
    }
}

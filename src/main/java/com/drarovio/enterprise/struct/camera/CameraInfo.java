/*
 * Bean for one camera row: names and numbers that identify the camera and its device, line and
 * stream type, an online status and a playback flag.
 */
package com.drarovio.enterprise.struct.camera;

/**
 * 摄像头信息（视频接入列表的一行）；online由在线状态查询填入，查询前为-1（不显示图标）
 */
public class CameraInfo {
    private String name;
    private String camera_number;
    private String device_number;
    private int line;
    private int stream_type;
    /**
     * Any value set later replaces the -1 start, and setOnline(-1) returns a row to that state.
     */
    private int online = -1;
    private boolean playback;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCamera_number() {
        return camera_number;
    }

    public void setCamera_number(String camera_number) {
        this.camera_number = camera_number;
    }

    public String getDevice_number() {
        return device_number;
    }

    public void setDevice_number(String device_number) {
        this.device_number = device_number;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public int getStream_type() {
        return stream_type;
    }

    public void setStream_type(int stream_type) {
        this.stream_type = stream_type;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public boolean isPlayback() {
        return playback;
    }

    public void setPlayback(boolean playback) {
        this.playback = playback;
    }
}

/*
 * Holds one cold-storage temperature and humidity reading, with its place, the measure taken, the
 * recorder and the recording time. It does not extend BaseDrugAttachmentResp.
 */
package com.drarovio.enterprise.struct.submission.drugs;

/**
 * 冷藏区温湿度记录（温湿度记录列表的一行）；type为记录标签名称
 */
public class TemperatureBean {
    private int id;
    private String target_time;
    private String type;
    private String place;
    /**
     * Primitive float, so a missing reading becomes 0.0 and cannot be told apart from a real zero.
     * The float type also limits precision to about seven significant digits.
     */
    private float temperature;
    /**
     * Like temperature, this is a primitive float with a 0.0 default, so an unrecorded humidity
     * looks like 0.
     */
    private float humidity;
    private String measure;
    private String recorder;
    /**
     * Kept as text, separate from target_time, and nothing here parses or compares the two.
     */
    private String recording_time;
    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTarget_time() {
        return target_time;
    }

    public void setTarget_time(String target_time) {
        this.target_time = target_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getHumidity() {
        return humidity;
    }

    public void setHumidity(float humidity) {
        this.humidity = humidity;
    }

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public String getRecorder() {
        return recorder;
    }

    public void setRecorder(String recorder) {
        this.recorder = recorder;
    }

    public String getRecording_time() {
        return recording_time;
    }

    public void setRecording_time(String recording_time) {
        this.recording_time = recording_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

/*
 * Carries a key, a long timestamp, a platform and a version, filled either field by field after
 * the empty constructor or all at once.
 */
package com.drarovio.enterprise.struct;

public class AuthInfo {
    public String key;
    public long timestamp;
    public String platform;
    public String version;

    public AuthInfo() {
    }

    public AuthInfo(String key, long timestamp, String platform, String version) {
        this.key = key;
        this.timestamp = timestamp;
        this.platform = platform;
        this.version = version;
    }
}

/*
 * Holds a single privacy URL string behind a plain getter and setter pair.
 */
package com.drarovio.enterprise.struct;

public class ConfigInfo {

    private String privacy_url;

    public String getPrivacy_url() {
        return privacy_url;
    }

    public void setPrivacy_url(String privacy_url) {
        this.privacy_url = privacy_url;
    }
}

/*
 * Holds the result of a version check as read from JSON: maintenance and versionmatch as strings
 * and devicematch as an int, each with a getter and a setter.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class VersionData {
    @SerializedName("maintenance")
    private String maintenance;

    @SerializedName("versionmatch")
    private String versionmatch;

    /**
     * devicematch is a primitive int, so a missing JSON key leaves it at 0 rather than null.
     */
    @SerializedName("devicematch")
    private int devicematch;

    public int getDevicematch() {
        return devicematch;
    }

    public String getMaintenance() {
        return maintenance;
    }

    public String getVersionmatch() {
        return versionmatch;
    }

    public void setDevicematch(int devicematch) {
        this.devicematch = devicematch;
    }

    public void setMaintenance(String maintenance) {
        this.maintenance = maintenance;
    }

    public void setVersionmatch(String versionmatch) {
        this.versionmatch = versionmatch;
    }

    /**
     * toString quotes the two string fields but not devicematch, which prints as, for example,
     * devicematch=1.
     */
    @Override
    public String toString() {
        return "VersionData{" +
                "maintenance='" + maintenance + '\'' +
                ", versionmatch='" + versionmatch + '\'' +
                ", devicematch=" + devicematch +
                '}';
    }
}

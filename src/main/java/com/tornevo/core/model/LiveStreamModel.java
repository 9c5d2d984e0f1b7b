package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One quality of a live stream: its name (such as "720p") and the HLS link.
 */
public class LiveStreamModel implements Serializable {

    @SerializedName("quality")
    private String quality;

    @SerializedName("path")
    private String path;

    public String getQuality() {
        return quality;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "LiveStreamModel{quality='" + quality + "', path='" + path + "'}";
    }
}

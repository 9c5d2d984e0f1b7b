package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One progressive (MP4) file of a video, as the video-details answer lists them.
 */
public class Progressive implements Serializable {

    @SerializedName("quality")
    private String quality;

    @SerializedName("url")
    private String url;

    @SerializedName("width")
    private Integer width;

    @SerializedName("height")
    private Integer height;

    public String getQuality() {
        return quality;
    }

    public String getUrl() {
        return url;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "Progressive{quality='" + quality + "', url='" + url + "', width=" + width + ", height=" + height + "}";
    }
}

package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One progressive (MP4) file of a video, as the video-details answer lists them.
 */
public class Progressive implements Serializable {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "Progressive{url='" + url + "'}";
    }
}

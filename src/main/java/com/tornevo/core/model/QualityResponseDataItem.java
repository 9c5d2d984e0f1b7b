package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * One quality of a live video as the API lists it: its name and its stream link.
 */
public class QualityResponseDataItem {

    @SerializedName("quality")
    private String quality;

    @SerializedName("url")
    private String url;

    public String getQuality() {
        return quality;
    }

    public String getUrl() {
        return url;
    }
}

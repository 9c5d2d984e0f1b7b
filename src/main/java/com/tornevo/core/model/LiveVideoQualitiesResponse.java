package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The API's answer with the qualities of a live video.
 */
public class LiveVideoQualitiesResponse {

    @SerializedName("status")
    private Integer status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<QualityResponseDataItem> data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<QualityResponseDataItem> getData() {
        return data;
    }
}

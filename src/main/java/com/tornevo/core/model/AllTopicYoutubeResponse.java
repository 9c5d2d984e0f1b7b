/*
 * Wraps a list of AllTopicYoutubeClassModel entries with message and status.
 */
package com.tornevo.core.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AllTopicYoutubeResponse {

    @SerializedName("data")
    private List<AllTopicYoutubeClassModel> data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private Integer status;

    public AllTopicYoutubeResponse(Integer status, String message, List<AllTopicYoutubeClassModel> data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public List<AllTopicYoutubeClassModel> getData() {
        return data;
    }

    /**
     * getError returns the status field. Because status is an Integer, the result is null when the
     * status key is missing.
     */
    public Integer getError() {
        return status;
    }

    public String getMessage() {
        return message;
    }

}

/*
 * Wraps one response of YouTube-class rows: data holds AllRecordYoutubeClassModel entries, with
 * message, status and total alongside.
 */
package com.tornevo.core.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AllRecordYoutubeClassResponse {

    @SerializedName("data")
    private List<AllRecordYoutubeClassModel> data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private Integer status;

    @SerializedName("total")
    private String total;

    public AllRecordYoutubeClassResponse(Integer status, String message, List<AllRecordYoutubeClassModel> data, String total) {
        this.status = status;
        this.message = message;
        this.data = data;
        this.total = total;
    }

    public List<AllRecordYoutubeClassModel> getData() {
        return data;
    }

    /**
     * Returns status under the name getError. Because status is an Integer, the result is null
     * when the status key is missing.
     */
    public Integer getError() {
        return status;
    }

    public String getMessage() {
        return message;
    }

}

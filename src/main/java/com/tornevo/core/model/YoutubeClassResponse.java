/*
 * Wraps a status code, a message, a total and a list of free class entries, read from the JSON
 * keys status, message, total and data.
 */
package com.tornevo.core.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class YoutubeClassResponse {
    @SerializedName("status")
    private Integer status;

    @SerializedName("message")
    private String message;

    @SerializedName("total")
    private String total;

    @SerializedName("data")
    private List<FreeClassModel> data;


    /**
     * The fourth argument becomes total. The first, named error, becomes status, which getError
     * returns.
     */
    public YoutubeClassResponse(Integer error, String message, List<FreeClassModel> data, String total) {
        this.status = error;
        this.message = message;
        this.data = data;
        this.total = total;
    }

    public List<FreeClassModel> getData() {
        return data;
    }

    public Integer getError() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}

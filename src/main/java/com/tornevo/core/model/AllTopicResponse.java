/*
 * Wraps one topic list response: data holds AllTopicModel entries beside message and status, with
 * no total field.
 */
package com.tornevo.core.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AllTopicResponse {

    @SerializedName("data")
    private List<AllTopicModel> data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private Integer status;

    public AllTopicResponse(Integer status, String message, List<AllTopicModel> data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public List<AllTopicModel> getData() {
        return data;
    }

    /**
     * getError returns the status field, which is null when the status key is absent.
     */
    public Integer getError() {
        return status;
    }

    public String getMessage() {
        return message;
    }

}

package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * The API's answer to a report of the free preview time a user has left in a live class.
 */
public class ModelPostTimeRemainingLiveClassResponse {

    @SerializedName("status")
    private Integer status;

    @SerializedName("message")
    private String message;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}

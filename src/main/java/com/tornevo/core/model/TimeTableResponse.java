/*
 * Carries a status code, a message and a list of live video entries, read from JSON under the keys
 * status, message and data.
 */
package com.tornevo.core.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TimeTableResponse {
    @SerializedName("status")
    private Integer status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<LiveVideoModel> data;



    /**
     * The argument named error is stored as status, and getError returns it.
     */
    public TimeTableResponse(Integer error, String message, List<LiveVideoModel> data) {
        this.status = error;
        this.message = message;
        this.data = data;
    }

    public List<LiveVideoModel> getData() {
        return data;
    }

    public Integer getError() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Wraps a status code, a message and a list of exam entries, read from the JSON keys status,
 * message and data.
 */
package com.tornevo.core.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class YoutubeClassExamListResponse {
    @SerializedName("status")
    private Integer status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<YoutubeClassExamListModel> data;

    /**
     * The first parameter, named error, is stored as status and read back through getStatus.
     */
    public YoutubeClassExamListResponse(Integer error, String message, List<YoutubeClassExamListModel> data) {
        this.status = error;
        this.message = message;
        this.data = data;
    }

    public List<YoutubeClassExamListModel> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }
}

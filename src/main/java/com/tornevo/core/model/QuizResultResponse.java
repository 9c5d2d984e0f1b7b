package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * The API's answer to a submitted quiz.
 */
public class QuizResultResponse {

    @SerializedName("status")
    private Integer status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private QuizResultModel data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public QuizResultModel getData() {
        return data;
    }
}

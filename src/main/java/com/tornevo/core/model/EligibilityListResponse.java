package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The eligibility answer: status, message and the exams the user's answers were checked against.
 */
public class EligibilityListResponse {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<EligibilityListModel> data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<EligibilityListModel> getData() {
        return data;
    }
}

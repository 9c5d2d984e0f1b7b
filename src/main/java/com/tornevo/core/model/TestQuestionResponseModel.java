/*
 * Holds a question-list response: an int status, a message, and two separate lists of
 * QuestionResponseModel under the keys data and data2. The constructor stores both lists as given,
 * with no copy and no null check, so either getter returns null when null was passed in. toString
 * prints each list through its own toString.
 */
package com.tornevo.core.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TestQuestionResponseModel {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<QuestionResponseModel> data;
    /**
     * Kept apart from data; nothing in this class merges the two lists or relates their entries.
     */
    @SerializedName("data2")
    private List<QuestionResponseModel> data2;

    public TestQuestionResponseModel(int status, String message, List<QuestionResponseModel> data, List<QuestionResponseModel> data2) {
        this.status = status;
        this.message = message;
        this.data = data;
        this.data2 = data2;
    }

    public List<QuestionResponseModel> getData() {
        return data;
    }

    public List<QuestionResponseModel> getData2() {
        return data2;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(List<QuestionResponseModel> data) {
        this.data = data;
    }

    public void setData2(List<QuestionResponseModel> data2) {
        this.data2 = data2;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "TestQuestionResponseModel{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", data2=" + data2 +
                '}';
    }
}

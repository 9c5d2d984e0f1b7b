/*
 * Wraps a list of top-scorer items with the response's message and status, both read as int values
 * from the JSON keys message and status.
 */
package com.tornevo.core.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TopScorersResponseModel {
    @SerializedName("data")
    private List<TopScorerItem> data;

    @SerializedName("message")
    private int message;

    @SerializedName("status")
    private int status;

    public List<TopScorerItem> getData() {
        return data;
    }

    public int getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * toString quotes every value, numeric ones included, so a status of 1 prints as status = '1'.
     */
    @Override
    public String toString() {
        return "TopScorersResponseModel{" +
                "data = '" + data + '\'' +
                ",message = '" + message + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }
}

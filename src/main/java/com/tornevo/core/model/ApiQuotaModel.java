/*
 * Holds a quota response with an Integer data value, a message and a status. Within this class,
 * only toString reads the three fields, and it prints all of them.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class ApiQuotaModel {

    /**
     * data is an Integer rather than a list as in the other responses, so a missing key leaves it
     * null.
     */
    @SerializedName("data")
    private Integer data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private Integer status;

    public ApiQuotaModel(Integer status, String message, Integer data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    @Override
    public String toString() {
        return "ApiQuotaModel{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}

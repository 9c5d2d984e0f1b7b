/*
 * Holds a payment call's reply: an Integer status, a message and an Integer data value. Each is
 * mapped from the JSON key of the same name and set only by the constructor or Gson.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

import text.QuotedFieldAppender;

public class PaymentResponse {
    @SerializedName("status")
    private Integer status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private Integer data;

    public Integer getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public PaymentResponse(Integer status, String message, Integer data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PaymentResponse{status=");
        builder.append(status);
        builder.append(", message='");
        QuotedFieldAppender.append(builder, message, '\'', ", data=");
        // status and data are Integers, so a missing value prints as null rather than 0. Only the
        // message is quoted.
        return builder.append(data).append('}').toString();
    }
}

/*
 * Holds the reply to an OTP sign-in call: a numeric status, a message and a SignInModel read from
 * the JSON "user" key. Fields are set by the constructor or by Gson and have getters only.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

import text.QuotedFieldAppender;

public class OTPSignInResponse {
    @SerializedName("status")
    private Integer status;

    @SerializedName("message")
    private String message;

    @SerializedName("user")
    private SignInModel data;

    public OTPSignInResponse(Integer status, String message, SignInModel data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public SignInModel getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // status and data go through StringBuilder.append, so a null one shows as the text null.
        // Only the message is wrapped in quotes.
        StringBuilder builder = new StringBuilder("SignInResponse{status=");
        builder.append(status);
        builder.append(", message='");
        QuotedFieldAppender.append(builder, message, '\'', ", data=");
        return builder.append(data).append('}').toString();
    }
}

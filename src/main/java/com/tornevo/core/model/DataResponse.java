package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * The API's usual answer with one object: status, message and the object (data).
 */
public class DataResponse<T> {
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

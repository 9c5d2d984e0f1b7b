package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a BharatX transaction request: status, message and the transaction.
 */
public class BharatXResponseModel {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private BharatXDataModel data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BharatXDataModel getData() {
        return data;
    }
}

package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * The API's answer to a coupon: status 200 with the discount, or an error status and message.
 */
public class DiscountResponseModel {

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DiscountModel data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DiscountModel getData() {
        return data;
    }
}

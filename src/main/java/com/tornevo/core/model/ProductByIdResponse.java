/*
 * Carries the reply to a single-product lookup, with the product itself under "data". The class
 * has no constructor or setters, so only Gson's reflection fills its fields.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class ProductByIdResponse {
    @SerializedName("data")
    private ProductDataItem data;
    @SerializedName("message")
    private String message;
    /**
     * Read from "status" as an int, so a missing key leaves 0.
     */
    @SerializedName("status")
    private int status;

    public ProductDataItem getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return
                "ProductByIdResponse{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}

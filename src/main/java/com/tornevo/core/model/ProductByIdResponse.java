package com.tornevo.core.model;

import je.b_2;

/**
 * No constructor or setter here assigns these fields. A plainly constructed instance has null data
 * and message and status 0.
 */
public class ProductByIdResponse {
    @b_2("data")
    private ProductDataItem data;
    @b_2("message")
    private String message;
    @b_2("status")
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

/*
 * Wraps one response of records: data holds the AllRecordModel rows, with message, status and
 * total beside them.
 */
package com.tornevo.core.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AllRecordResponse {

    @SerializedName("data")
    private List<AllRecordModel> data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private Integer status;

    @SerializedName("total")
    private String total;

    public AllRecordResponse(Integer status, String message, List<AllRecordModel> data, String total) {
        this.status = status;
        this.message = message;
        this.data = data;
        this.total = total;
    }

    public List<AllRecordModel> getData() {
        return data;
    }

    /**
     * Returns the status field under the name getError. Because status is an Integer, the result
     * is null when the status key is absent.
     */
    public Integer getError() {
        return status;
    }

    public String getMessage() {
        return message;
    }

}

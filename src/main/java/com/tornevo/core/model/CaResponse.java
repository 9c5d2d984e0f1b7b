/*
 * Wraps a JSON reply whose "data" array Gson turns into CaModel entries, together with a status
 * and a message.
 */
package com.tornevo.core.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CaResponse {

    /**
     * A boxed Integer, so a reply without "status" leaves it null rather than 0.
     */
    @SerializedName("status")
    private Integer status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<CaModel> data;

    @SerializedName("total")
    private String total;

    public CaResponse(Integer status, String message, List<CaModel> data, String total) {
        this.status = status;
        this.message = message;
        this.data = data;
        this.total = total;
    }

    public List<CaModel> getData() {
        return data;
    }

    /**
     * Returns the value read from the "status" key.
     */
    public Integer getError() {
        return status;
    }

    public String getMessage() {
        return message;
    }

}

/*
 * Wraps a JSON reply whose "data" array Gson turns into CourseCategoryItem entries, with a message
 * and a status. It is read-only: it has no setters and no constructor besides the default one.
 */
package com.tornevo.core.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CourseCategoriesModel {

    @SerializedName("data")
    private List<CourseCategoryItem> data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    public List<CourseCategoryItem> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Each value is wrapped in quotes, status included.
     */
    @Override
    public String toString() {
        return "CourseCategoriesModel{" +
                "data = '" + data + '\'' +
                ",message = '" + message + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }
}

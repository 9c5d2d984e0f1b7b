/*
 * Wraps a JSON reply whose "data" array Gson turns into a list of SubCategoryType entries, beside
 * a status code and a message. Setters let code replace each part.
 */
package com.tornevo.core.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CourseSubCategoryResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * The Java name types differs from the key "data", so keep the annotation if you rename the
     * field. A reply without "data" leaves this null, not an empty list.
     */
    @SerializedName("data")
    private List<SubCategoryType> types;

    public CourseSubCategoryResponse(int status, String message, List<SubCategoryType> types) {
        this.status = status;
        this.message = message;
        this.types = types;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public List<SubCategoryType> getTypes() {
        return types;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTypes(List<SubCategoryType> types) {
        this.types = types;
    }

    @Override
    public String toString() {
        return "CourseSubCategoryResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", types=" + types +
                '}';
    }
}

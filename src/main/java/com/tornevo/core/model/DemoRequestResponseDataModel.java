/*
 * Holds the "course_id" and "expiry" values from a JSON reply, both kept as unparsed Strings, with
 * getters, setters and a toString for logging.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class DemoRequestResponseDataModel {
    @SerializedName("course_id")
    private String courseId;

    @SerializedName("expiry")
    private String expiry;

    public DemoRequestResponseDataModel(String courseId, String expiry) {
        this.courseId = courseId;
        this.expiry = expiry;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    /**
     * The labels use the JSON key course_id rather than the field name, and each value is quoted,
     * so a null prints as 'null'.
     */
    @Override
    public String toString() {
        return "DemoRequestResponseDataModel{" +
                "course_id = '" + courseId + '\'' +
                ",expiry = '" + expiry + '\'' +
                "}";
    }
}

package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A live class of a course: its title and exam.
 */
public class ModelLiveClassesData implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("exam")
    private String exam;

    public String getTitle() {
        return title;
    }

    public String getExam() {
        return exam;
    }
}

/*
 * Holds one test entry exactly as Gson reads it, so every value, including counts and the free
 * flag, stays a string and the getters return it unchanged.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A test of a series, as the API lists it.
 */
public class TestTitleModel {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("test_series_id")
    private String testSeriesId;

    /**
     * The flag is returned raw, and the class never interprets it, so comparing its value is left
     * to the caller.
     */
    @SerializedName("free_flag")
    private String freeFlag;

    @SerializedName("time")
    private String time;

    /**
     * The questions, marks and time values are strings, so they must be parsed before arithmetic,
     * and a non-numeric value would throw at parse time.
     */
    @SerializedName("questions")
    private String questions;

    @SerializedName("marks")
    private String marks;

    @SerializedName("exam_theme")
    private String examTheme;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTestSeriesId() {
        return testSeriesId;
    }

    public String getFreeFlag() {
        return freeFlag;
    }

    public String getTime() {
        return time;
    }

    public String getQuestions() {
        return questions;
    }

    public String getMarks() {
        return marks;
    }

    public String getExamTheme() {
        return examTheme;
    }
}

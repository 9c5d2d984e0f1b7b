/*
 * Holds a subject's id and name, plus test_series_id naming the series it belongs to, all as
 * strings that Gson reads from the JSON.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A subject of a test series.
 */
public class TestSeriesSubjectDataModel {
    @SerializedName("id")
    private String id;

    @SerializedName("subject_name")
    private String subjectName;

    @SerializedName("test_series_id")
    private String testSeriesId;

    public String getId() {
        return id;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTestSeriesId() {
        return testSeriesId;
    }
}

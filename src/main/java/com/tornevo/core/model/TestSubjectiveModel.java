package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A subjective (written-answer) test of a series, with its question paper as a PDF.
 */
public class TestSubjectiveModel {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("test_series_id")
    private String testSeriesId;

    @SerializedName("free_flag")
    private String freeFlag;

    @SerializedName("pdf_url")
    private String pdfUrl;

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

    public String getPdfUrl() {
        return pdfUrl;
    }
}

package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What a test series holds for a subject: its tests, its PDFs and its subjective tests.
 */
public class TestSeriesContentModel {
    @SerializedName("titles")
    private List<TestTitleModel> titles;

    @SerializedName("pdfs")
    private List<TestPdfModel> pdfs;

    @SerializedName("subjective")
    private List<TestSubjectiveModel> subjective;

    public List<TestTitleModel> getTitles() {
        return titles;
    }

    public List<TestPdfModel> getPdfs() {
        return pdfs;
    }

    public List<TestSubjectiveModel> getSubjective() {
        return subjective;
    }
}

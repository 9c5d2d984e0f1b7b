/*
 * Carries one PDF test entry as ten plain strings, filled only through the all-argument
 * constructor and changed field by field through setters. Nothing is parsed or checked: flags,
 * counts, marks and the time stay text exactly as given. toString prints them in a
 * TestPdfModel{key='value'} form rather than the JSON-like text TestPaperModel produces.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A test entry that can be opened as a PDF. Every field is a String stored as received under the
 * SerializedName key, including saveFlag and pdfUrl.
 */
public class TestPdfModel {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("test_series_id")
    private String testSeriesId;
    @SerializedName("free_flag")
    private String freeFlag;
    @SerializedName("time")
    private String time;
    @SerializedName("questions")
    private String questions;
    @SerializedName("marks")
    private String marks;
    @SerializedName("exam_theme")
    private String examTheme;
    /**
     * Kept as text like freeFlag; this class gives neither of them a boolean meaning.
     */
    @SerializedName("save_flag")
    private String saveFlag;
    /**
     * Stored as given; nothing here checks that it is non-empty or well-formed.
     */
    @SerializedName("pdf_url")
    private String pdfUrl;

    /**
     * All ten parameters are Strings, so arguments passed in the wrong order still compile and
     * land silently in the wrong fields. There is no no-arg constructor, so code that creates an
     * instance must supply all ten values, nulls included.
     */
    public TestPdfModel(String id, String title, String testSeriesId, String freeFlag, String time, String questions, String marks, String examTheme, String saveFlag, String pdfUrl) {
        this.id = id;
        this.title = title;
        this.testSeriesId = testSeriesId;
        this.freeFlag = freeFlag;
        this.time = time;
        this.questions = questions;
        this.marks = marks;
        this.examTheme = examTheme;
        this.saveFlag = saveFlag;
        this.pdfUrl = pdfUrl;
    }

    public String getExamTheme() {
        return examTheme;
    }

    public String getFreeFlag() {
        return freeFlag;
    }

    public String getId() {
        return id;
    }

    public String getMarks() {
        return marks;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getQuestions() {
        return questions;
    }

    public String getSaveFlag() {
        return saveFlag;
    }

    public String getTestSeriesId() {
        return testSeriesId;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setExamTheme(String examTheme) {
        this.examTheme = examTheme;
    }

    public void setFreeFlag(String freeFlag) {
        this.freeFlag = freeFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public void setSaveFlag(String saveFlag) {
        this.saveFlag = saveFlag;
    }

    public void setTestSeriesId(String testSeriesId) {
        this.testSeriesId = testSeriesId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Values appear between single quotes without escaping, and null fields print as null. The
     * keys are the camelCase field names, not the SerializedName keys.
     */
    @Override
    public String toString() {
        return "TestPdfModel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", testSeriesId='" + testSeriesId + '\'' +
                ", freeFlag='" + freeFlag + '\'' +
                ", time='" + time + '\'' +
                ", questions='" + questions + '\'' +
                ", marks='" + marks + '\'' +
                ", examTheme='" + examTheme + '\'' +
                ", saveFlag='" + saveFlag + '\'' +
                ", pdfUrl='" + pdfUrl + '\'' +
                '}';
    }
}

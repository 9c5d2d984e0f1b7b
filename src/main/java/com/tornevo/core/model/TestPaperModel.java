/*
 * Holds one test paper with its ordered sections and its progress fields (completed,
 * timeRemaining, currentSectionPosition) next to the data copied from a title. A paper comes from
 * a TestTitleModel plus a ready section list, from another paper without its sections, or empty
 * from the no-arg constructor. getTestSectionModelArrayList returns the stored list itself, so
 * changes made through it alter the paper. toString nests each section's toString, which in turn
 * nests its questions.
 */
package com.tornevo.core.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * A test paper with its sections, built from a TestTitleModel or copied from another paper. The
 * strings mirror the JSON keys given in SerializedName, and toString renders the paper and its sections
 * as JSON-like text.
 */
public class TestPaperModel {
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

    @SerializedName("completed")
    private boolean completed;
    /**
     * No constructor sets it, so it stays 0 until setTimeRemaining runs, even in a paper copied
     * from another.
     */
    @SerializedName("time_remaining")
    private int timeRemaining;
    @SerializedName("current_section_position")
    private int currentSectionPosition;
    @SerializedName("test_sections")
    private ArrayList<TestSectionModel> testSectionModelArrayList;

    /**
     * Keeps the given section list by reference, so later edits to that list show in this paper;
     * completed starts false and timeRemaining at 0.
     */
    public TestPaperModel(TestTitleModel testTitleModel, ArrayList<TestSectionModel> testSectionModelArrayList){
        this.id = testTitleModel.getId();
        this.title = testTitleModel.getTitle();
        this.testSeriesId = testTitleModel.getTestSeriesId();
        this.freeFlag = testTitleModel.getFreeFlag();
        this.time = testTitleModel.getTime();
        this.questions = testTitleModel.getQuestions();
        this.marks = testTitleModel.getMarks();
        this.examTheme = testTitleModel.getExamTheme();
        this.testSectionModelArrayList = testSectionModelArrayList;
        this.completed = false;
        // A time holding '+' or ',' gives position 0 and any other time gives -1, so "20+40" gives
        // 0 and "60" gives -1. A null time from the title throws NullPointerException here.
        this.currentSectionPosition = (testTitleModel.getTime().contains("+") || testTitleModel.getTime().contains(",")) ? 0 : -1;
    }

    /**
     * Copies every field except timeRemaining and the section list, and gives the copy its own
     * empty list, so no section is shared with the source and sections must be added afterwards.
     */
    public TestPaperModel(TestPaperModel testPaperModel){
        this.id = testPaperModel.getId();
        this.title = testPaperModel.getTitle();
        this.testSeriesId = testPaperModel.getTestSeriesId();
        this.freeFlag = testPaperModel.getFreeFlag();
        this.time = testPaperModel.getTime();
        this.questions = testPaperModel.getQuestions();
        this.marks = testPaperModel.getMarks();
        this.examTheme = testPaperModel.getExamTheme();
        this.testSectionModelArrayList = new ArrayList<>();
        this.completed = testPaperModel.isCompleted();
        this.currentSectionPosition = testPaperModel.getCurrentSectionPosition();
    }

    /**
     * Leaves Java defaults: the strings and the section list are null, completed is false, and
     * currentSectionPosition is 0 rather than the -1 the title-based constructor can give.
     */
    public TestPaperModel() {

    }

    public int getCurrentSectionPosition() {
        return currentSectionPosition;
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

    public String getQuestions() {
        return questions;
    }

    /**
     * Not a copy; it is null on a paper made by the no-arg constructor.
     */
    public ArrayList<TestSectionModel> getTestSectionModelArrayList() {
        return testSectionModelArrayList;
    }

    public String getTestSeriesId() {
        return testSeriesId;
    }

    public String getTime() {
        return time;
    }

    public int getTimeRemaining() {
        return timeRemaining;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setCurrentSectionPosition(int currentSectionPosition) {
        this.currentSectionPosition = currentSectionPosition;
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

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public void setTestSectionModelArrayList(ArrayList<TestSectionModel> testSectionModelArrayList) {
        this.testSectionModelArrayList = testSectionModelArrayList;
    }

    public void setTestSeriesId(String testSeriesId) {
        this.testSeriesId = testSeriesId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeRemaining(int timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Keys are camelCase ("testSeriesId", "sections") rather than the SerializedName keys
     * ("test_series_id", "test_sections"). Every value is quoted, the boolean and the ints too,
     * and none is escaped. Sections print as ArrayList's "[{...}, {...}]", or as null when no list
     * is set.
     */
    @Override
    public String toString() {
        return "{" +
                "\"id\":\"" + id + '"' +
                ", \"title\":\"" + title + '"' +
                ", \"testSeriesId\":\"" + testSeriesId + '"' +
                ", \"freeFlag\":\"" + freeFlag + '"' +
                ", \"time\":\"" + time + '"' +
                ", \"questions\":\"" + questions + '"' +
                ", \"marks\":\"" + marks + '"' +
                ", \"examTheme\":\"" + examTheme + '"' +
                ", \"completed\":\"" + completed + '"' +
                ", \"timeRemaining\":\"" + timeRemaining + '"' +
                ", \"currentSectionPosition\":\"" + currentSectionPosition + '"' +
                ", \"sections\":" + testSectionModelArrayList +
                '}';
    }
}

/*
 * Builds a standalone copy of a TestPaperModel's fields so it can be handled and serialized on its
 * own under the snake_case keys given by @SerializedName. The only constructor reads nine getters
 * from a TestPaperModel, so an instance cannot be made without one. Setter calls afterwards change
 * only this copy. Eight fields are Strings, counts such as questions and marks included, and
 * currentSectionPosition is an int. toString joins the String fields with QuotedFieldAppender and
 * ends with IntFieldFinisher for the int.
 */
package com.tornevo.core.model;

import format.IntFieldFinisher;

import com.google.gson.annotations.SerializedName;

import text.QuotedFieldAppender;

public class NewTestPaperModel {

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

    /**
     * Question count and marks are kept as text, exactly as the source model returned them;
     * nothing here parses them.
     */
    @SerializedName("questions")
    private String questions;

    @SerializedName("marks")
    private String marks;

    @SerializedName("exam_theme")
    private String examTheme;
    
    /**
     * An int, so it is never null. It holds whatever the source model's getCurrentSectionPosition
     * returned when this copy was made, until setCurrentSectionPosition changes it.
     */
    @SerializedName("current_section_position")
    private int currentSectionPosition;

    /**
     * Passing null throws NullPointerException at the first getter call. Values are read once
     * here, so later changes to the source model do not reach this copy.
     */
    public NewTestPaperModel(TestPaperModel testPaperModel) {
        this.id = testPaperModel.getId();
        this.title = testPaperModel.getTitle();
        this.testSeriesId = testPaperModel.getTestSeriesId();
        this.freeFlag = testPaperModel.getFreeFlag();
        this.time = testPaperModel.getTime();
        this.questions = testPaperModel.getQuestions();
        this.marks = testPaperModel.getMarks();
        this.examTheme = testPaperModel.getExamTheme();
        this.currentSectionPosition = testPaperModel.getCurrentSectionPosition();
    }

    public int getCurrentSectionPosition() {
        return this.currentSectionPosition;
    }

    public String getExamTheme() {
        return this.examTheme;
    }

    public String getFreeFlag() {
        return this.freeFlag;
    }

    public String getId() {
        return this.id;
    }

    public String getMarks() {
        return this.marks;
    }

    public String getQuestions() {
        return this.questions;
    }

    public String getTestSeriesId() {
        return this.testSeriesId;
    }

    public String getTime() {
        return this.time;
    }

    public String getTitle() {
        return this.title;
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

    public void setTestSeriesId(String testSeriesId) {
        this.testSeriesId = testSeriesId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("NewTestPaperModel{id='");
        QuotedFieldAppender.append(builder, this.id, '\'', ", title='");
        QuotedFieldAppender.append(builder, this.title, '\'', ", testSeriesId='");
        QuotedFieldAppender.append(builder, this.testSeriesId, '\'', ", freeFlag='");
        QuotedFieldAppender.append(builder, this.freeFlag, '\'', ", time='");
        QuotedFieldAppender.append(builder, this.time, '\'', ", questions='");
        QuotedFieldAppender.append(builder, this.questions, '\'', ", marks='");
        QuotedFieldAppender.append(builder, this.marks, '\'', ", examTheme='");
        // The last label has no opening quote because the final value is an int, passed to
        // IntFieldFinisher with just the closing brace.
        QuotedFieldAppender.append(builder, this.examTheme, '\'', ", currentSectionPosition=");
        return IntFieldFinisher.finish(builder, this.currentSectionPosition, '}');
    }
}

/*
 * Holds one question's solution: a heading, text, a video link and two image links, all as strings
 * keyed by SerializedName. Every field starts as an empty string. With no declared constructor,
 * the implicit no-arg one runs those initializers, so getters on a fresh instance return "" rather
 * than null. toString lists the seven fields in a TestQuestionSolutionModel{key='value'} form.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class TestQuestionSolutionModel {
    /**
     * With an empty-string default, a blank id cannot be told apart from one that was never set;
     * setters can still store null, which then reaches the getters.
     */
    @SerializedName("id")
    private String id = "";
    @SerializedName("question")
    private String question = "";
    @SerializedName("solution_heading")
    private String solutionHeading = "";
    @SerializedName("solution_text")
    private String solutionText = "";
    @SerializedName("solution_video")
    private String solutionVideo = "";
    /**
     * The snake_case field and accessor names match the JSON key directly. Renaming the accessors
     * changes the public API but not the SerializedName key.
     */
    @SerializedName("solution_image_1")
    private String solution_image_1 = "";
    @SerializedName("solution_image_2")
    private String solution_image_2 = "";

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getSolutionHeading() {
        return solutionHeading;
    }

    public String getSolutionText() {
        return solutionText;
    }

    public String getSolutionVideo() {
        return solutionVideo;
    }

    /**
     * Accessor names keep the underscores of their fields, unlike getSolutionHeading and the other
     * camelCase getters.
     */
    public String getSolution_image_1() {
        return solution_image_1;
    }

    public String getSolution_image_2() {
        return solution_image_2;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSolutionHeading(String solutionHeading) {
        this.solutionHeading = solutionHeading;
    }

    public void setSolutionText(String solutionText) {
        this.solutionText = solutionText;
    }

    public void setSolutionVideo(String solutionVideo) {
        this.solutionVideo = solutionVideo;
    }

    public void setSolution_image_1(String solution_image_1) {
        this.solution_image_1 = solution_image_1;
    }

    public void setSolution_image_2(String solution_image_2) {
        this.solution_image_2 = solution_image_2;
    }

    /**
     * Values appear between single quotes without escaping.
     */
    @Override
    public String toString() {
        return "TestQuestionSolutionModel{" +
                "id='" + id + '\'' +
                ", question='" + question + '\'' +
                ", solutionHeading='" + solutionHeading + '\'' +
                ", solutionText='" + solutionText + '\'' +
                ", solutionVideo='" + solutionVideo + '\'' +
                ", solution_image_1='" + solution_image_1 + '\'' +
                ", solution_image_2='" + solution_image_2 + '\'' +
                '}';
    }
}

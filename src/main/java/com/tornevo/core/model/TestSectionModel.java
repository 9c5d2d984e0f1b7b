/*
 * Holds one section of a test paper: its id, title and image link, a maxQuestion count, a
 * completion flag, and two lists of TestQuestionModel serialized under "questions" and
 * "translation". The constructor stores both lists by reference and starts sectionCompleted at
 * false. TestPaperModel keeps these sections in its own list, and toString nests each question's
 * text, so a whole paper prints as one nested tree.
 */
package com.tornevo.core.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class TestSectionModel {
    @SerializedName("section_id")
    private String sectionId;
    @SerializedName("section_title")
    private String sectionTitle;
    @SerializedName("section_image_link")
    private String sectionImageLink;
    /**
     * Taken from the constructor as given and never compared with the size of either question
     * list, so it can differ from the number of questions actually held.
     */
    @SerializedName("max_question")
    private int maxQuestion;
    @SerializedName("section_completed")
    private boolean sectionCompleted;
    @SerializedName("questions")
    private ArrayList<TestQuestionModel> testQuestionModelArrayList;
    /**
     * Has the same element type as the main question list; nothing in this class keeps the two
     * lists the same length or aligned by index.
     */
    @SerializedName("translation")
    private ArrayList<TestQuestionModel> translationQuestionModelArrayList;

    /**
     * There is no no-arg constructor; sectionCompleted is always false on a new section and
     * changes only through setSectionCompleted.
     */
    public TestSectionModel(String sectionId, String sectionTitle, String sectionImageLink, int maxQuestion, ArrayList<TestQuestionModel> testQuestionModelArrayList, ArrayList<TestQuestionModel> translationQuestionModelArrayList){
        this.sectionId = sectionId;
        this.sectionTitle = sectionTitle;
        this.sectionImageLink = sectionImageLink;
        this.testQuestionModelArrayList = testQuestionModelArrayList;
        this.translationQuestionModelArrayList = translationQuestionModelArrayList;
        this.sectionCompleted = false;
        this.maxQuestion = maxQuestion;
    }

    public int getMaxQuestion() {
        return maxQuestion;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionImageLink() {
        return sectionImageLink;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public ArrayList<TestQuestionModel> getTestQuestionModelArrayList() {
        return testQuestionModelArrayList;
    }

    public ArrayList<TestQuestionModel> getTranslationQuestionModelArrayList() {
        return translationQuestionModelArrayList;
    }

    public boolean isSectionCompleted() {
        return sectionCompleted;
    }

    public void setMaxQuestion(int maxQuestion) {
        this.maxQuestion = maxQuestion;
    }

    public void setSectionCompleted(boolean sectionCompleted) {
        this.sectionCompleted = sectionCompleted;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionImageLink(String sectionImageLink) {
        this.sectionImageLink = sectionImageLink;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setTestQuestionModelArrayList(ArrayList<TestQuestionModel> testQuestionModelArrayList) {
        this.testQuestionModelArrayList = testQuestionModelArrayList;
    }

    public void setTranslationQuestionModelArrayList(ArrayList<TestQuestionModel> translationQuestionModelArrayList) {
        this.translationQuestionModelArrayList = translationQuestionModelArrayList;
    }

    /**
     * Keys are camelCase except "questions" and "translation", which match the SerializedName
     * keys. Both lists print through ArrayList's toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "{" +
                "\"sectionId\":\"" + sectionId + '"' +
                ", \"sectionTitle\":\"" + sectionTitle + '"' +
                ", \"sectionImageLink\":\"" + sectionImageLink + '"' +
                ", \"maxQuestion\":\"" + maxQuestion + '"' +
                ", \"sectionCompleted\":\"" + sectionCompleted + '"' +
                ", \"questions\":" + testQuestionModelArrayList +
                ", \"translation\":" + translationQuestionModelArrayList +
                '}';
    }
}

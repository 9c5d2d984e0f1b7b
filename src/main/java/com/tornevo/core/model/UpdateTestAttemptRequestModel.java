/*
 * Carries one test-attempt update, serialized under the keys id, answer, time_remaining and marks.
 * The constructor sets all four fields, and each has a setter, so a caller can change any one of
 * them afterwards.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class UpdateTestAttemptRequestModel {

    @SerializedName("id")
    private String id;

    @SerializedName("answer")
    private String answer;

    /**
     * The remaining time is held as text, not a number, so it is sent in whatever format the
     * caller passes in.
     */
    @SerializedName("time_remaining")
    private String timeRemaining;

    /**
     * marks is a primitive double, so it is always written as a number and can never be null.
     */
    @SerializedName("marks")
    private double marks;

    public UpdateTestAttemptRequestModel(String id, String answer, String timeRemaining, double marks) {
        this.id = id;
        this.answer = answer;
        this.timeRemaining = timeRemaining;
        this.marks = marks;
    }

    public String getAnswer() {
        return answer;
    }

    public String getId() {
        return id;
    }

    public double getMarks() {
        return marks;
    }

    public String getTimeRemaining() {
        return timeRemaining;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarks(double marks) {
        this.marks = marks;
    }

    public void setTimeRemaining(String timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    /**
     * Only the string fields are quoted, so marks of 2.5 prints as marks=2.5.
     */
    @Override
    public String toString() {
        return "UpdateTestAttemptRequestModel{" +
                "id='" + id + '\'' +
                ", answer='" + answer + '\'' +
                ", timeRemaining='" + timeRemaining + '\'' +
                ", marks=" + marks +
                '}';
    }
}

/*
 * Holds one quiz entry either as Gson reads it from the keys id, title, questions and time, or as
 * the four-argument constructor sets it, and the getters only return these values.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A video's quiz: its id, title, number of questions and time allowed in minutes.
 */
public class QuizTitleModel implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    /**
     * The question count arrives as a string and is kept unparsed, so a caller must convert it
     * before any arithmetic.
     */
    @SerializedName("questions")
    private String questions;

    @SerializedName("time")
    private String time;

    public QuizTitleModel(String id, String title, String questions, String time) {
        this.id = id;
        this.title = title;
        this.questions = questions;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getQuestions() {
        return questions;
    }

    public String getTime() {
        return time;
    }

    @Override
    public String toString() {
        // Each of the four fields is printed, and a null one appears as the text null inside its
        // quotes.
        return "QuizTitleModel{id='" + id + "', title='" + title + "', questions='" + questions + "', time='" + time + "'}";
    }
}

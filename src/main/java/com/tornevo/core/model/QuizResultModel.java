package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's score of a submitted quiz: right answers out of the questions.
 */
public class QuizResultModel {

    @SerializedName("score")
    private int score;

    @SerializedName("total")
    private int total;

    public int getScore() {
        return score;
    }

    public int getTotal() {
        return total;
    }
}

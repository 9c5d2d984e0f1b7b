package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of a video's quiz with its four options; the right answer stays on the server.
 */
public class QuizQuestionModel {

    @SerializedName("id")
    private String id;

    @SerializedName("question")
    private String question;

    @SerializedName("option_1")
    private String option1;

    @SerializedName("option_2")
    private String option2;

    @SerializedName("option_3")
    private String option3;

    @SerializedName("option_4")
    private String option4;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    /** The options in order, leaving out empty ones. */
    public List<String> getOptions() {
        List<String> options = new ArrayList<>();
        for (String option : new String[]{option1, option2, option3, option4}) {
            if (option != null && !option.isEmpty()) {
                options.add(option);
            }
        }
        return options;
    }
}

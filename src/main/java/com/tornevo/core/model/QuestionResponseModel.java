/*
 * Holds one test question as Gson parses it from the API. Every field is a string read through a
 * getter and never set after parsing. Besides the text and its type, it carries three image-link
 * slots, the answer and the difficulty. It also records where the question belongs (topic, exam,
 * subject, concept), a report count and the marks for right and wrong answers.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A test question as the API sends it.
 */
public class QuestionResponseModel {

    @SerializedName("id")
    private String id;

    @SerializedName("question")
    private String question;

    @SerializedName("question_type")
    private String questionType;

    /**
     * Three fixed slots rather than a list; a slot the API leaves out stays null.
     */
    @SerializedName("image_link_1")
    private String imageLink1;

    @SerializedName("image_link_2")
    private String imageLink2;

    @SerializedName("image_link_3")
    private String imageLink3;

    @SerializedName("answer")
    private String answer;

    @SerializedName("difficulty_level")
    private String difficultyLevel;

    @SerializedName("topic")
    private String topic;

    @SerializedName("exam")
    private String exam;

    @SerializedName("subject")
    private String subject;

    @SerializedName("concept")
    private String concept;

    /**
     * A count kept as text, so callers parse it before comparing.
     */
    @SerializedName("report_count")
    private String reportCount;

    /**
     * Marks arrive as text, such as "2" or "0.5", so callers must parse them. A missing value is
     * null, not zero.
     */
    @SerializedName("positive_marks")
    private String positiveMarks;

    @SerializedName("negative_marks")
    private String negativeMarks;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getImageLink1() {
        return imageLink1;
    }

    public String getImageLink2() {
        return imageLink2;
    }

    public String getImageLink3() {
        return imageLink3;
    }

    public String getAnswer() {
        return answer;
    }

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public String getTopic() {
        return topic;
    }

    public String getExam() {
        return exam;
    }

    public String getSubject() {
        return subject;
    }

    public String getConcept() {
        return concept;
    }

    public String getReportCount() {
        return reportCount;
    }

    public String getPositiveMarks() {
        return positiveMarks;
    }

    public String getNegativeMarks() {
        return negativeMarks;
    }
}

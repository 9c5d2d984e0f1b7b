/*
 * Holds one question of a test section, combining content copied from a QuestionResponseModel with
 * the per-attempt fields state and timeConsumed. The all-field constructor sets every value, state
 * included. The response-based constructor starts state at 1 and timeConsumed at 0. Both keep the
 * option list by reference. toString nests that list into JSON-like text, which
 * TestSectionModel.toString embeds in turn.
 */
package com.tornevo.core.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * One question inside a test section: its text, up to three image links, answer, marks, metadata
 * and options. state and timeConsumed also have SerializedName keys, so they are serialized along with
 * the question content.
 */
public class TestQuestionModel {
    /**
     * A String id, separate from questionNumber, which is an int supplied by the caller rather
     * than read from the response.
     */
    @SerializedName("question_id")
    private String questionId;
    @SerializedName("question_number")
    private int questionNumber;
    @SerializedName("question")
    private String question;
    @SerializedName("question_type")
    private String questionType;
    /**
     * The three image links are independent strings; nothing here requires them to be filled in
     * order or to be non-null.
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
     * A count held as text, not an int; nothing in this class parses it.
     */
    @SerializedName("report_count")
    private String reportCount;
    /**
     * Marks are kept as text, so any arithmetic on them needs parsing first, and a non-numeric or
     * null value would fail there rather than here.
     */
    @SerializedName("positive_marks")
    private String positiveMarks;
    @SerializedName("negative_marks")
    private String negativeMarks;
    /**
     * Serialized under "options" even though the field name differs; renaming the field keeps the
     * JSON key.
     */
    @SerializedName("options")
    private ArrayList<TestOptionModel> testOptionModelArrayList;

    /**
     * An int with no range check in this class; the response-based constructor sets it to 1 and
     * setState can store any value.
     */
    @SerializedName("state")
    private int state;
    /**
     * Starts at 0 from the response-based constructor, and nothing here increments it, so callers
     * update it through setTimeConsumed.
     */
    @SerializedName("time_consumed")
    private int timeConsumed;

    /**
     * Fifteen of the nineteen parameters are Strings, so arguments swapped among them still
     * compile and land in the wrong fields. state and timeConsumed are taken as given, unlike the
     * response-based constructor, which fixes them at 1 and 0. The option list is stored by
     * reference.
     */
    public TestQuestionModel(String questionId, int questionNumber, String question, String questionType, String imageLink1, String imageLink2, String imageLink3, String answer, String difficultyLevel, String topic, String exam, String subject, String concept, String reportCount, String positiveMarks, String negativeMarks, ArrayList<TestOptionModel> testOptionModelArrayList, int state, int timeConsumed) {
        this.questionId = questionId;
        this.questionNumber = questionNumber;
        this.question = question;
        this.questionType = questionType;
        this.imageLink1 = imageLink1;
        this.imageLink2 = imageLink2;
        this.imageLink3 = imageLink3;
        this.answer = answer;
        this.difficultyLevel = difficultyLevel;
        this.topic = topic;
        this.exam = exam;
        this.subject = subject;
        this.concept = concept;
        this.reportCount = reportCount;
        this.positiveMarks = positiveMarks;
        this.negativeMarks = negativeMarks;
        this.testOptionModelArrayList = testOptionModelArrayList;
        this.state = state;
        this.timeConsumed = timeConsumed;
    }

    /**
     * Builds a fresh question from a server record. questionId comes from response.getId(), and the
     * option list is stored by reference, not copied. A null response throws NullPointerException.
     */
    public TestQuestionModel(int questionNumber, QuestionResponseModel response, ArrayList<TestOptionModel> options){
        this.questionId = response.getId();
        this.questionNumber = questionNumber;
        this.question = response.getQuestion();
        this.questionType = response.getQuestionType();
        this.imageLink1 = response.getImageLink1();
        this.imageLink2 = response.getImageLink2();
        this.imageLink3 = response.getImageLink3();
        this.answer = response.getAnswer();
        this.difficultyLevel = response.getDifficultyLevel();
        this.topic = response.getTopic();
        this.exam = response.getExam();
        this.subject = response.getSubject();
        this.concept = response.getConcept();
        this.reportCount = response.getReportCount();
        this.positiveMarks = response.getPositiveMarks();
        this.negativeMarks = response.getNegativeMarks();
        this.testOptionModelArrayList = options;
        // Fixed at 1 rather than read from the response, so every question built here starts in
        // the same state regardless of server data.
        this.state = 1;
        this.timeConsumed = 0;
    }

    public String getAnswer() {
        return answer;
    }

    public String getConcept() {
        return concept;
    }

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public String getExam() {
        return exam;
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

    public String getNegativeMarks() {
        return negativeMarks;
    }

    public String getPositiveMarks() {
        return positiveMarks;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionId() {
        return questionId;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getReportCount() {
        return reportCount;
    }

    public int getState() {
        return state;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * Returns the stored list itself. With the response-based constructor this is the same list
     * object the caller passed in, so edits on either side show on the other.
     */
    public ArrayList<TestOptionModel> getTestOptionModelArrayList() {
        return testOptionModelArrayList;
    }

    public int getTimeConsumed() {
        return timeConsumed;
    }

    public String getTopic() {
        return topic;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setConcept(String concept) {
        this.concept = concept;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public void setExam(String exam) {
        this.exam = exam;
    }

    public void setImageLink1(String imageLink1) {
        this.imageLink1 = imageLink1;
    }

    public void setImageLink2(String imageLink2) {
        this.imageLink2 = imageLink2;
    }

    public void setImageLink3(String imageLink3) {
        this.imageLink3 = imageLink3;
    }

    public void setNegativeMarks(String negativeMarks) {
        this.negativeMarks = negativeMarks;
    }

    public void setPositiveMarks(String positiveMarks) {
        this.positiveMarks = positiveMarks;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setReportCount(String reportCount) {
        this.reportCount = reportCount;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTestOptionModelArrayList(ArrayList<TestOptionModel> testOptionModelArrayList) {
        this.testOptionModelArrayList = testOptionModelArrayList;
    }

    public void setTimeConsumed(int timeConsumed) {
        this.timeConsumed = timeConsumed;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Uses camelCase keys ("questionId", "options", "timeConsumed") instead of the snake_case
     * SerializedName keys and quotes the int values. Text such as question and answer goes in
     * unescaped, so a quote or backslash in it passes straight into the output. Options print
     * through ArrayList's "[a, b]" form of each TestOptionModel's toString, or as null when the
     * list is null.
     */
    @Override
    public String toString() {
        return "{" +
                "\"questionId\":\"" + questionId + '"' +
                ", \"questionNumber\":\"" + questionNumber + '"' +
                ", \"question\":\"" + question + '"' +
                ", \"questionType\":\"" + questionType + '"' +
                ", \"imageLink1\":\"" + imageLink1 + '"' +
                ", \"imageLink2\":\"" + imageLink2 + '"' +
                ", \"imageLink3\":\"" + imageLink3 + '"' +
                ", \"answer\":\"" + answer + '"' +
                ", \"difficultyLevel\":\"" + difficultyLevel + '"' +
                ", \"topic\":\"" + topic + '"' +
                ", \"exam\":\"" + exam + '"' +
                ", \"subject\":\"" + subject + '"' +
                ", \"concept\":\"" + concept + '"' +
                ", \"reportCount\":\"" + reportCount + '"' +
                ", \"positiveMarks\":\"" + positiveMarks + '"' +
                ", \"negativeMarks\":\"" + negativeMarks + '"' +
                ", \"options\":" + testOptionModelArrayList +
                ", \"state\":\"" + state + '"' +
                ", \"timeConsumed\":\"" + timeConsumed + '"' +
                '}';
    }
}

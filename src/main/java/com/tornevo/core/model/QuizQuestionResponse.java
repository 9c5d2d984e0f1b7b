package com.tornevo.core.model;

/**
 * The API's answer with a quiz's questions.
 */
public class QuizQuestionResponse extends ListResponse<QuizQuestionModel> {
}

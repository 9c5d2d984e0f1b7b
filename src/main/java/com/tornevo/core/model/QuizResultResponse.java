package com.tornevo.core.model;

/**
 * The API's answer to a submitted quiz.
 */
public class QuizResultResponse extends DataResponse<QuizResultModel> {
}

package com.tornevo.core.model;

/**
 * The API's answer with a video's quiz titles.
 */
public class QuizTitleResponse extends ListResponse<QuizTitleModel> {
}

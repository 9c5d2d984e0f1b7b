/*
 * Gson fills id and title from the JSON keys of the same names, and the class only reads them
 * back.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A quiz series of the test-series screens.
 */
public class QuizTestSeriesDataModel {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * Holds one byte card's title and description, strings that Gson fills from the API fields of the
 * same names.
 */
package com.tornevo.core.model;

/**
 * A current-affairs byte card.
 */
public class CurrentAffairBytesModel {
    @com.google.gson.annotations.SerializedName("title")
    private String title;

    @com.google.gson.annotations.SerializedName("description")
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}

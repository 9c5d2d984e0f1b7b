/*
 * Holds a free class's title and date-and-time text as Gson fills them.
 */
package com.tornevo.core.model;

/**
 * A free YouTube class.
 */
public class FreeClassModel {
    /**
     * The JSON key is capitalised "Title", so a lower-case "title" would leave this null.
     */
    @com.google.gson.annotations.SerializedName("Title")
    private String title;

    @com.google.gson.annotations.SerializedName("date_and_time")
    private String dateAndTime;

    public String getTitle() {
        return title;
    }

    public String getDateAndTime() {
        return dateAndTime;
    }
}

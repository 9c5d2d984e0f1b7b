package com.tornevo.core.model;

/**
 * A free YouTube class.
 */
public class FreeClassModel {
    @com.google.gson.annotations.SerializedName("id")
    private String id;

    @com.google.gson.annotations.SerializedName("Title")
    private String title;

    @com.google.gson.annotations.SerializedName("file_link")
    private String fileLink;

    @com.google.gson.annotations.SerializedName("date_and_time")
    private String dateAndTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFileLink() {
        return fileLink;
    }

    public String getDateAndTime() {
        return dateAndTime;
    }
}

/*
 * Holds one top-scorer entry, mapping the JSON keys name, rank, marks and photo to fields. marks
 * is kept as text, while rank is an int.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class TopScorerItem {
    @SerializedName("name")
    private String name;

    @SerializedName("rank")
    private int rank;

    @SerializedName("marks")
    private String marks;

    @SerializedName("photo")
    private String photo;

    public String getMarks() {
        return marks;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public int getRank() {
        return rank;
    }

    /**
     * photo is the only field with a setter, so it is the one value that can be changed after the
     * item exists.
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public String toString() {
        return "TopScorerItem{" +
                "name='" + name + '\'' +
                ", rank=" + rank +
                ", marks='" + marks + '\'' +
                ", photo='" + photo + '\'' +
                '}';
    }
}

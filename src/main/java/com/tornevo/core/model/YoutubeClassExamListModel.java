/*
 * Holds one exam entry for a class listing: an id, name, category, logo and video count, all
 * strings read from the JSON keys of the same names.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class YoutubeClassExamListModel {

    @SerializedName("id")
    private String id;
    @SerializedName("exam_name")
    private String exam_name;
    @SerializedName("exam_category")
    private String exam_category;
    @SerializedName("exam_logo")
    private String exam_logo;
    /**
     * totalvideos is text, so a count such as "12" must be parsed before any arithmetic.
     */
    @SerializedName("totalvideos")
    private String totalvideos;

    /**
     * The constructor fills all five fields, and there are no setters, so an instance built in
     * code keeps these values.
     */
    public YoutubeClassExamListModel(String id, String exam_name, String exam_category, String exam_logo, String totalvideos) {
        this.id = id;
        this.exam_name = exam_name;
        this.exam_category = exam_category;
        this.exam_logo = exam_logo;
        this.totalvideos = totalvideos;
    }

    public String getExam_category() {
        return exam_category;
    }

    public String getExam_logo() {
        return exam_logo;
    }

    public String getExam_name() {
        return exam_name;
    }

    public String getId() {
        return id;
    }

    public String getTotalvideos() {
        return totalvideos;
    }

    /**
     * Each value is printed in quotes under its JSON key name, for example exam_name='…'.
     */
    @Override
    public String toString() {
        return "YoutubeClassExamListModel{" +
                "id='" + id + '\'' +
                ", exam_name='" + exam_name + '\'' +
                ", exam_category='" + exam_category + '\'' +
                ", exam_logo='" + exam_logo + '\'' +
                ", totalvideos='" + totalvideos + '\'' +
                '}';
    }
}

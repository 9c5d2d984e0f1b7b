package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The course a paid live class belongs to: its id, name, price (in rupees) and five features.
 */
public class ModelAllCourseData implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("course_name")
    private String course_name;

    @SerializedName("price")
    private String price;

    @SerializedName("course_feature_1")
    private String course_feature_1;

    @SerializedName("course_feature_2")
    private String course_feature_2;

    @SerializedName("course_feature_3")
    private String course_feature_3;

    @SerializedName("course_feature_4")
    private String course_feature_4;

    @SerializedName("course_feature_5")
    private String course_feature_5;

    public String getId() {
        return id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getPrice() {
        return price;
    }

    public String getCourse_feature_1() {
        return course_feature_1;
    }

    public String getCourse_feature_2() {
        return course_feature_2;
    }

    public String getCourse_feature_3() {
        return course_feature_3;
    }

    public String getCourse_feature_4() {
        return course_feature_4;
    }

    public String getCourse_feature_5() {
        return course_feature_5;
    }
}

package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A subject of a purchased course.
 */
public class MyCourseStudyModel {

    @SerializedName("subjectid")
    private String subjectid;

    @SerializedName("subject_name")
    private String subject_name;

    @SerializedName("subject_logo")
    private String subject_logo;

    public String getSubjectid() {
        return subjectid;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getSubject_logo() {
        return subject_logo;
    }
}

/*
 * Holds one subject entry with an id, a name and a logo, all strings read from the JSON keys
 * subjectid, subjectname and subjectlogo.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class YoutubeClassStudyModel {
    @SerializedName("subjectid")
    private String subjectid;

    @SerializedName("subjectlogo")
    private String subject_logo;

    @SerializedName("subjectname")
    private String subject_name;

    /**
     * The parameters come in the order id, name, logo, while the fields are declared id, logo,
     * name. Callers passing arguments by position must follow the parameter list.
     */
    public YoutubeClassStudyModel(String subjectid, String subjectname, String subjectlogo) {
        this.subjectid = subjectid;
        this.subject_name = subjectname;
        this.subject_logo = subjectlogo;
    }

    public String getSubject_logo() {
        return subject_logo;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getSubjectid() {
        return subjectid;
    }

    @Override
    public String toString() {
        return "YoutubeClassStudyModel{" +
                "subjectid='" + subjectid + '\'' +
                ", subject_name='" + subject_name + '\'' +
                ", subject_logo='" + subject_logo + '\'' +
                '}';
    }
}

/*
 * Holds a course's name and logo as Gson reads them from course_name and course_logo, and it is
 * Serializable so it can go wherever Java serialization is used.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The special course a record belongs to.
 */
public class SpecialCourseModel implements Serializable {

    @SerializedName("course_name")
    private String courseName;

    @SerializedName("course_logo")
    private String courseLogo;

    public String getCourseName() {
        return courseName;
    }

    public String getCourseLogo() {
        return courseLogo;
    }

    @Override
    public String toString() {
        // Both fields appear in the text, and a null one shows as null.
        return "SpecialCourseModel{courseName='" + courseName + "', courseLogo='" + courseLogo + "'}";
    }
}

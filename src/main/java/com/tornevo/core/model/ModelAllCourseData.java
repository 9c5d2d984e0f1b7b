package com.tornevo.core.model;

/**
 * The course a paid live class belongs to, offered for sale in its free preview; the preview reads
 * its name and features under these names.
 */
public class ModelAllCourseData extends CourseModel {

    public String getCourse_name() {
        return getCourseName();
    }

    public String getCourse_feature_1() {
        return getCourseFeature1();
    }

    public String getCourse_feature_2() {
        return getCourseFeature2();
    }

    public String getCourse_feature_3() {
        return getCourseFeature3();
    }

    public String getCourse_feature_4() {
        return getCourseFeature4();
    }

    public String getCourse_feature_5() {
        return getCourseFeature5();
    }
}

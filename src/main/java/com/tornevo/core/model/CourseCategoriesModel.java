package com.tornevo.core.model;

import java.util.List;

import je.b_2;

/**
 * There is no constructor and no setters, so this class's own code never assigns these fields.
 */
public class CourseCategoriesModel {

    @b_2("data")
    private List<CourseCategoryItem> data;

    @b_2("message")
    private String message;

    @b_2("status")
    private int status;

    public List<CourseCategoryItem> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Unlike the other models, every value here, status included, is wrapped in quotes, and the
     * labels use " = ".
     */
    @Override
    public String toString() {
        return "CourseCategoriesModel{" +
                "data = '" + data + '\'' +
                ",message = '" + message + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }
}

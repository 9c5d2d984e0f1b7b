/*
 * Wraps the list of NoteCategoryModel entries that Gson reads from the "data" key of a
 * note-category response.
 */
package com.tornevo.core.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class NoteCategoryResponseModel {

    @SerializedName("data")
    private ArrayList<NoteCategoryModel> categoryList;

    public NoteCategoryResponseModel(ArrayList<NoteCategoryModel> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this model. It is
     * null if the response had no "data" key or the constructor got null.
     */
    public ArrayList<NoteCategoryModel> getCategoryList() {
        return this.categoryList;
    }

    public void setCategoryList(ArrayList<NoteCategoryModel> categoryList) {
        this.categoryList = categoryList;
    }

    public String toString() {
        return new StringBuilder("NoteCategoryResponseModel{categoryList='").append(this.categoryList).append('\'').append('}')
                .toString();
    }
}

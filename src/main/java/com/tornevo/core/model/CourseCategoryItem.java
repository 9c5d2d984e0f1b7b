/*
 * Holds one category entry as nine String fields, each bound by Gson to the JSON key in its
 * annotation, with getters, setters and a toString that lists every field. The class has only the
 * default constructor, so an instance starts with all fields null until Gson or the setters fill
 * them.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class CourseCategoryItem {
    @SerializedName("exam_category")
    private String examCategory;

    @SerializedName("id")
    private String id;

    @SerializedName("exam_name")
    private String examName;

    /**
     * The JSON key is "exam_logo", but the accessors are getLogo and setLogo; code must use these
     * names, not the key.
     */
    @SerializedName("exam_logo")
    private String logo;

    @SerializedName("app_category")
    private String appCategory;

    /**
     * The key "sortingparam" has no underscore, and the value stays text, so sorting by it as a
     * string puts "10" before "2".
     */
    @SerializedName("sortingparam")
    private String sortingParam;

    /**
     * Both enable and gifDisplay are Strings, not booleans, and this class does not interpret
     * their values.
     */
    @SerializedName("enable")
    private String enable;

    @SerializedName("gif_display")
    private String gifDisplay;

    /**
     * Read from the key "examslugify"; the value is stored as received, with no formatting applied
     * here.
     */
    @SerializedName("examslugify")
    private String examSlugify;


    public String getAppCategory() {
        return appCategory;
    }

    public String getEnable() {
        return enable;
    }

    public String getExamCategory() {
        return examCategory;
    }

    public String getExamName() {
        return examName;
    }

    public String getExamSlugify() {
        return examSlugify;
    }

    public String getGifDisplay() {
        return gifDisplay;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getSortingParam() {
        return sortingParam;
    }

    public void setAppCategory(String appCategory) {
        this.appCategory = appCategory;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setExamCategory(String examCategory) {
        this.examCategory = examCategory;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setExamSlugify(String examSlugify) {
        this.examSlugify = examSlugify;
    }

    public void setGifDisplay(String gifDisplay) {
        this.gifDisplay = gifDisplay;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSortingParam(String sortingParam) {
        this.sortingParam = sortingParam;
    }

    @Override
    public String toString() {
        return "CourseCategoryItem{" +
                "examCategory='" + examCategory + '\'' +
                ", id='" + id + '\'' +
                ", examName='" + examName + '\'' +
                ", logo='" + logo + '\'' +
                ", appCategory='" + appCategory + '\'' +
                ", sortingParam='" + sortingParam + '\'' +
                ", enable='" + enable + '\'' +
                ", gifDisplay='" + gifDisplay + '\'' +
                ", examSlugify='" + examSlugify + '\'' +
                '}';
    }
}

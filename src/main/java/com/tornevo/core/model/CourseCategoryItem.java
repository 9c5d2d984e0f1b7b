package com.tornevo.core.model;

import je.b_2;

/**
 * There is no explicit constructor, so only the implicit no-argument one exists, and fields stay
 * null until a setter runs.
 */
public class CourseCategoryItem {
    @b_2("exam_category")
    private String examCategory;

    @b_2("id")
    private String id;

    @b_2("exam_name")
    private String examName;

    /**
     * The field is called logo but is annotated "exam_logo". Keep the getter and setter names in
     * line with the field, not the key.
     */
    @b_2("exam_logo")
    private String logo;

    @b_2("app_category")
    private String appCategory;

    @b_2("sortingparam")
    private String sortingParam;

    /**
     * The enable and gifDisplay flags are Strings, not booleans, so callers must compare text to
     * test them.
     */
    @b_2("enable")
    private String enable;

    @b_2("gif_display")
    private String gifDisplay;

    @b_2("examslugify")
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

/*
 * Carries the signed-in user's fields as Gson maps them from the keys id, name, email, phone and
 * app_category, and nothing in the class changes them afterwards.
 */
package com.tornevo.core.model;

/**
 * The signed-in user the API returns.
 */
public class SignInModel {

    @com.google.gson.annotations.SerializedName("id")
    private String id;

    @com.google.gson.annotations.SerializedName("name")
    private String name;

    @com.google.gson.annotations.SerializedName("email")
    private String email;

    @com.google.gson.annotations.SerializedName("phone")
    private String phone;

    /** The chosen exam categories' ids, comma-separated; "-1" while none is chosen. */
    @com.google.gson.annotations.SerializedName("app_category")
    private String appCategory;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the string unsplit, so a caller must split it on commas and handle the no-choice
     * value itself.
     */
    public String getAppCategory() {
        return appCategory;
    }

    @Override
    public String toString() {
        // Only id, name and email appear in the text, while phone and appCategory are left out.
        return "SignInModel{id='" + id + "', name='" + name + "', email='" + email + "'}";
    }
}

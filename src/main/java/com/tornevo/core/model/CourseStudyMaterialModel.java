/*
 * Holds a course's study-material add-on as Gson fills it from the API. Its fields are read-only
 * strings, and it is Serializable so it can travel inside a serialized CourseModel.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The study-material add-on of a course: its title, image, price and the discounted price charged.
 */
public class CourseStudyMaterialModel implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("price")
    private String price;
    /**
     * Null when the API omits it; the getter does not fall back to price.
     */
    @SerializedName("discount_price")
    private String discountPrice;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }
}

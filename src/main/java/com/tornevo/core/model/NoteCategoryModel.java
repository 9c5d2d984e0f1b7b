/*
 * Holds one notes item as Gson fills it from the API: id, title, price, purchase flag and PDF
 * link, all strings with getters only.
 */
package com.tornevo.core.model;

/**
 * A notes category.
 */
public class NoteCategoryModel {
    @com.google.gson.annotations.SerializedName("id")
    private String id;

    @com.google.gson.annotations.SerializedName("title")
    private String title;

    /**
     * Text as sent; the getter does no parsing, so callers convert it.
     */
    @com.google.gson.annotations.SerializedName("price")
    private String price;

    /** "1" when the user has bought the note (or it is free), else "0". */
    @com.google.gson.annotations.SerializedName("is_purchased")
    private String isPurchased;

    /**
     * Returned as sent, whatever the purchase flag says.
     */
    @com.google.gson.annotations.SerializedName("pdf_link")
    private String pdfLink;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public String getPdfLink() {
        return pdfLink;
    }
}

package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A test series (or a previous-year paper set): its title, price and whether the user has it
 * ("1" paid for, "0" not).
 */
public class TestSeriesModel {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("price")
    private String price;

    @SerializedName("is_paid")
    private String isPaid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String isPaid() {
        return isPaid;
    }
}

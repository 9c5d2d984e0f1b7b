package com.tornevo.core.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * A counselling offer: its title, description, price in rupees (numeric text) and the link of the
 * counselling page opened once it is bought.
 */
public class CounsellingDataModel {
    @SerializedName("id")
    private String id;

    @SerializedName("c_title")
    private String cTitle;

    @SerializedName("c_description")
    private String cDescription;

    @SerializedName("c_price")
    private String cPrice;

    @SerializedName("c_link")
    private String cLink;

    public String getId() {
        return id;
    }

    public String getCTitle() {
        return cTitle;
    }

    public String getCDescription() {
        return cDescription;
    }

    public String getCPrice() {
        return cPrice;
    }

    public String getCLink() {
        return cLink;
    }

    /** This offer at another price (after a coupon). */
    public CounsellingDataModel withPrice(String price) {
        CounsellingDataModel copy = new Gson().fromJson(new Gson().toJson(this), CounsellingDataModel.class);
        copy.cPrice = price;
        return copy;
    }
}

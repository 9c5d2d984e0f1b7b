package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One pricing plan of a course: a name, a validity and the price in whole rupees.
 */
public class CoursePricingPlansModel implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("validity")
    private String validity;
    @SerializedName("price")
    private String price;
    @SerializedName("mrp")
    private String mrp;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValidity() {
        return validity;
    }

    public String getPrice() {
        return price;
    }

    public String getMrp() {
        return mrp;
    }
}

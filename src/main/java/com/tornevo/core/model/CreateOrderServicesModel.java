package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * One payment service the API can create orders with, and whether it is active ("1").
 */
public class CreateOrderServicesModel {

    @SerializedName("service")
    private String service;
    @SerializedName("active")
    private String active;

    public String getService() {
        return service;
    }

    public String getActive() {
        return active;
    }
}

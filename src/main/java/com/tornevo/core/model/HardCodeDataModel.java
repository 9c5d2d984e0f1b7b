package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * One app-wide setting the API hands out (a key and its value), kept in the preferences.
 */
public class HardCodeDataModel {

    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A home tile as stored in the HOME_TILES preference: its item id and name.
 */
public class GridModel {
    @SerializedName("itemID")
    private int itemID;

    @SerializedName("name")
    private String name;

    public int getItemID() {
        return itemID;
    }

    public String getName() {
        return name;
    }
}

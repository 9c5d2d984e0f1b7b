package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * The home-tiles configuration stored under TILES_CONFIG: when active (1) the main screen shows the
 * dashboard of tiles instead of the plain home.
 */
public class TilesModel {

    @SerializedName("active")
    private int active;

    public int isActive() {
        return active;
    }
}

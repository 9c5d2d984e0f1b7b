/*
 * Holds one offline-centre name, which Gson reads from the JSON key "zoomcategory" even though the
 * field has a different name.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class OfflineCenterModel {
    @SerializedName("zoomcategory")
    private String offlineCenter;

    public String getOfflineCenter() {
        return offlineCenter;
    }

    public void setOfflineCenter(String offline_center) {
        this.offlineCenter = offline_center;
    }

    @Override
    public String toString() {
        // The value is appended as is, so a missing centre shows as null between the quotes.
        return new StringBuilder("OfflineCenterModel{offline_center = '").append(offlineCenter).append('\'').append("}").toString();
    }
}

/*
 * Wraps the list of thumbnail sizes read from the JSON key sizes.
 */
package com.tornevo.core.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VimeoPictures {

    @SerializedName("sizes")
    private List<VimeoPictureSize> sizes = new ArrayList<>();

    public List<VimeoPictureSize> getSizes() {
        return sizes;
    }

    public void setSizes(List<VimeoPictureSize> sizes) {
        this.sizes = sizes;
    }
}

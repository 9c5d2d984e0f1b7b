package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A category of the PDF notes that the server sets up (one tab each).
 */
public class PDFNotesDynamicDataModel {
    @SerializedName("id")
    private String id;

    @SerializedName("category")
    private String category;

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }
}

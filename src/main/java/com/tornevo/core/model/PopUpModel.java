/*
 * Holds one pop-up entry as Gson reads it from JSON. Each field is bound to one exact,
 * case-sensitive key, including the capitalised "ImageLink" and "TypeFlag" and the underscored
 * "Item_id". Code can also build or change an entry through the constructor and setters, and
 * toString prints all seven fields.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class PopUpModel {
    @SerializedName("id") private String id;
    @SerializedName("ImageLink") private String imageLink;
    @SerializedName("TypeFlag") private String typeFlag;
    @SerializedName("Item_id") private String itemId;
    @SerializedName("title") private String title;
    @SerializedName("url") private String url;
    /**
     * If "is_shown" is missing or null, the field stays false, while a String field stays null
     * when its key is absent.
     */
    @SerializedName("is_shown") private boolean isShown;

    /**
     * Assigns all seven values exactly as passed and does no checks, so nulls and empty strings
     * are kept as they are.
     */
    public PopUpModel(String id, String imageLink, String typeFlag, String itemId, String title, String url, boolean isShown) {
        this.id = id;
        this.imageLink = imageLink;
        this.typeFlag = typeFlag;
        this.itemId = itemId;
        this.title = title;
        this.url = url;
        this.isShown = isShown;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getTypeFlag() {
        return typeFlag;
    }

    public void setTypeFlag(String typeFlag) {
        this.typeFlag = typeFlag;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The getter isShown and the setter setShown follow the bean pattern for a boolean, and the
     * annotation keeps the JSON key as "is_shown".
     */
    public boolean isShown() {
        return isShown;
    }

    public void setShown(boolean shown) {
        isShown = shown;
    }

    @Override
    public String toString() {
        // String fields print inside single quotes and show as 'null' when unset, while the
        // boolean prints bare, e.g. isShown=false.
        return "PopUpModel{" +
                "id='" + id + '\'' +
                ", imageLink='" + imageLink + '\'' +
                ", typeFlag='" + typeFlag + '\'' +
                ", itemId='" + itemId + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", isShown=" + isShown +
                '}';
    }
}

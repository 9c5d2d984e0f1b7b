package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * An item that opens a screen: a home slider's or a push notification's. typeflag names the kind
 * of item (1 course, 2 test series, 3 video, 4 web page, 10 time table) and itemid/url which one.
 */
public class SliderModel {

    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String image;

    @SerializedName("typeflag")
    private String typeflag;

    @SerializedName("itemid")
    private String itemid;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    public SliderModel(String id, String image, String typeflag, String itemid, String title, String url) {
        this.id = id;
        this.image = image;
        this.typeflag = typeflag;
        this.itemid = itemid;
        this.title = title;
        this.url = url;
    }

    public String getTypeflag() {
        return typeflag;
    }

    public String getItemid() {
        return itemid;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "SliderModel{id='" + id + "', typeflag='" + typeflag + "', itemid='" + itemid + "', title='" + title + "', url='" + url + "'}";
    }
}

/*
 * Holds a Vimeo video's name, its list of download renditions and its picture set, read from the
 * JSON keys name, download and pictures.
 */
package com.tornevo.core.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VimeoResponse {
    @SerializedName("name")
    private String name;
    @SerializedName("download")
    private List<VimeoDownload> download = new ArrayList<>();
    @SerializedName("pictures")
    private VimeoPictures pictures;

    public List<VimeoDownload> getDownload() {
        return download;
    }

    public String getName() {
        return name;
    }

    public VimeoPictures getPictures() {
        return pictures;
    }

    public void setDownload(List<VimeoDownload> download) {
        this.download = download;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPictures(VimeoPictures pictures) {
        this.pictures = pictures;
    }
}

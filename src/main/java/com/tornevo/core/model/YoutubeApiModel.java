/*
 * Wraps a list of YouTube API entries and an int status, read from the JSON keys data and status.
 */
package com.tornevo.core.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class YoutubeApiModel {

    @SerializedName("data")
    private List<YoutubeApiResponseItem> data;

    @SerializedName("status")
    private int status;

    public List<YoutubeApiResponseItem> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The printed label is Response, not the class name.
     */
    @Override
    public String toString() {
        return
                "Response{" +
                        "data = '" + data + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

}

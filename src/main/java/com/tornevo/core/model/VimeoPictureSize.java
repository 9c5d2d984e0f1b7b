/*
 * Holds one thumbnail size of a Vimeo picture set: width and height as boxed Long, the image link,
 * and a second link under link_with_play_button, all with getters and setters.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class VimeoPictureSize {

    /**
     * Because width and height are boxed Long, a missing value stays null. Callers must check for
     * null before unboxing or comparing sizes.
     */
    @SerializedName("width")
    private Long width;
    @SerializedName("height")
    private Long height;
    @SerializedName("link")
    private String link;
    @SerializedName("link_with_play_button")
    private String linkWithPlayButton;

    public Long getHeight() {
        return height;
    }

    public String getLink() {
        return link;
    }

    public String getLinkWithPlayButton() {
        return linkWithPlayButton;
    }

    public Long getWidth() {
        return width;
    }

    public void setHeight(Long height) {
        this.height = height;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkWithPlayButton(String linkWithPlayButton) {
        this.linkWithPlayButton = linkWithPlayButton;
    }

    public void setWidth(Long width) {
        this.width = width;
    }
}

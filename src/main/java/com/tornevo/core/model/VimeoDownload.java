/*
 * Describes one downloadable rendition of a Vimeo video as read from JSON: quality, type, link,
 * dimensions, frame rate, size, expiry, creation time and an md5 value. Every field has a getter
 * and a setter. The class implements Serializable, so an instance can go through Java
 * serialization.
 */
package com.tornevo.core.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
 * changing fields can then make earlier serialized instances unreadable.
 */
public class VimeoDownload implements Serializable {

    @SerializedName("quality")
    private String quality;
    @SerializedName("type")
    private String type;
    /**
     * width, height and size are boxed Long and fps is a boxed Float, so a key absent from the
     * JSON leaves them null rather than 0. Callers must check for null before unboxing.
     */
    @SerializedName("width")
    private Long width;
    @SerializedName("height")
    private Long height;
    @SerializedName("expires")
    private String expires;
    @SerializedName("link")
    private String link;
    /**
     * expires and created_time stay as raw strings, so any date parsing is left to the caller.
     */
    @SerializedName("created_time")
    private String createdTime;
    @SerializedName("fps")
    private Float fps;
    @SerializedName("size")
    private Long size;
    @SerializedName("md5")
    private String md5;

    public String getCreatedTime() {
        return createdTime;
    }

    public String getExpires() {
        return expires;
    }

    public Float getFps() {
        return fps;
    }

    public Long getHeight() {
        return height;
    }

    public String getLink() {
        return link;
    }

    public String getMd5() {
        return md5;
    }

    public String getQuality() {
        return quality;
    }

    public Long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public Long getWidth() {
        return width;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setFps(Float fps) {
        this.fps = fps;
    }

    public void setHeight(Long height) {
        this.height = height;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWidth(Long width) {
        this.width = width;
    }
}

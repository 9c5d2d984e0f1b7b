/*
 * Holds one entry of a live-class list as Gson reads it, with each field bound to a snake_case
 * JSON key through @SerializedName and kept as a String. Setters and the Gson mapping store values
 * exactly as given. The getters for link, downloadLink and videoId pass the stored value through
 * LinkDecoder.decrypt on each read, while every other getter returns its field unchanged. toString
 * chains QuotedFieldAppender calls and closes with QuotedFieldFinisher, reading the fields
 * directly, so it shows the stored values rather than the decrypted ones.
 */
package com.tornevo.core.model;

import b3.LinkDecoder;

import com.google.gson.annotations.SerializedName;

import text.QuotedFieldAppender;
import text.QuotedFieldFinisher;

public class NavigationLiveClassDataModel {
    @SerializedName("id")
    private String id;

    @SerializedName("link")
    private String link;

    @SerializedName("title")
    private String title;

    /**
     * Kept as the raw text of the "date_and_time" key; nothing in this class parses it into a date
     * or checks its format.
     */
    @SerializedName("date_and_time")
    private String dateAndTime;

    @SerializedName("live_status")
    private String liveStatus;

    @SerializedName("download_link")
    private String downloadLink;

    @SerializedName("views")
    private String views;

    @SerializedName("likes")
    private String likes;

    @SerializedName("videoid")
    private String videoId;

    @SerializedName("published")
    private String published;

    @SerializedName("duration")
    private String duration;

    public String getDateAndTime() {
        return dateAndTime;
    }

    /**
     * Returns the stored link passed through LinkDecoder.decrypt, not the raw field.
     * The setter stores the raw value, so the transform runs again on every read.
     */
    public String getDownloadLink() {
        return LinkDecoder.decrypt(downloadLink);
    }

    public String getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getLikes() {
        return likes;
    }

    /**
     * Like getDownloadLink, this decrypts on every call. The value handed to setLink, or read by
     * Gson, is what LinkDecoder.decrypt receives here.
     */
    public String getLink() {
        return LinkDecoder.decrypt(link);
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getPublished() {
        return published;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The video id also goes through LinkDecoder.decrypt. Code that compares ids should compare
     * getVideoId results with each other, not with the raw value given to setVideoId.
     */
    public String getVideoId() {
        return LinkDecoder.decrypt(videoId);
    }

    public String getViews() {
        return views;
    }

    public void setDateAndTime(String dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String toString() {
        // Each QuotedFieldAppender call gets the current field, the quote that closes it and the
        // label of the next field. Adding a field means inserting a call and editing the label
        // passed by the previous one. Fields appear here as stored, before any decrypt.
        StringBuilder builder = new StringBuilder("NavigationLiveClassDataModel{id='");
        QuotedFieldAppender.append(builder, this.id, '\'', ", link='");
        QuotedFieldAppender.append(builder, this.link, '\'', ", title='");
        QuotedFieldAppender.append(builder, this.title, '\'', ", dateAndTime='");
        QuotedFieldAppender.append(builder, this.dateAndTime, '\'', ", liveStatus='");
        QuotedFieldAppender.append(builder, this.liveStatus, '\'', ", downloadLink='");
        QuotedFieldAppender.append(builder, this.downloadLink, '\'', ", views='");
        QuotedFieldAppender.append(builder, this.views, '\'', ", likes='");
        QuotedFieldAppender.append(builder, this.likes, '\'', ", videoId='");
        QuotedFieldAppender.append(builder, this.videoId, '\'', ", published='");
        QuotedFieldAppender.append(builder, this.published, '\'', ", duration='");
        // QuotedFieldFinisher receives the last field, its closing quote and the closing brace,
        // and its result is the finished string.
        return QuotedFieldFinisher.finish(builder, this.duration, '\'', '}');
    }
}

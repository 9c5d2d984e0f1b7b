/*
 * Describes one download record for Gson, mapping ten String fields to snake_case JSON keys. The
 * constructor fills nine of them. key is set only through setKey, or by Gson when the JSON carries
 * a "key" entry. Getters and setters read and write the fields directly without conversion, so
 * values such as encryption, saveFlag and expiration stay as their JSON text. toString lists all
 * ten fields, with key last.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

import text.QuotedFieldAppender;
import text.QuotedFieldFinisher;

public class NewDownloadModel {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("image_link")
    private String imageLink;

    @SerializedName("download_link")
    private String downloadLink;

    @SerializedName("saved_path")
    private String savedPath;

    @SerializedName("type")
    private String type;

    @SerializedName("encryption")
    private String encryption;
    
    @SerializedName("save_flag")
    private String saveFlag;
    
    @SerializedName("expiration")
    private String expiration;

    /**
     * Not a constructor parameter, so an instance built with new has a null key until setKey is
     * called.
     */
    @SerializedName("key")
    private String key;

    /**
     * Arguments are stored as given, with no null or format checks. All nine are Strings, so
     * swapping two of them still compiles. Callers must keep this exact order: id, name,
     * imageLink, downloadLink, savedPath, type, encryption, saveFlag, expiration.
     */
    public NewDownloadModel(String id, String name, String imageLink, String downloadLink, String savedPath, String type, String encryption, String saveFlag, String expiration) {
        this.id = id;
        this.name = name;
        this.imageLink = imageLink;
        this.downloadLink = downloadLink;
        this.savedPath = savedPath;
        this.type = type;
        this.encryption = encryption;
        this.saveFlag = saveFlag;
        this.expiration = expiration;

    }

    public String getDownloadLink() {
        return this.downloadLink;
    }

    public String getEncryption() {
        return this.encryption;
    }

    public String getExpiration() {
        return this.expiration;
    }

    public String getId() {
        return this.id;
    }

    public String getImageLink() {
        return this.imageLink;
    }

    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }

    public String getSaveFlag() {
        return this.saveFlag;
    }

    public String getSavedPath() {
        return this.savedPath;
    }

    public String getType() {
        return this.type;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSaveFlag(String saveFlag) {
        this.saveFlag = saveFlag;
    }

    public void setSavedPath(String savedPath) {
        this.savedPath = savedPath;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String toString() {
        // The chain follows the declaration order. Each call closes the current value's quote and
        // starts the next label, and key comes last, where QuotedFieldFinisher adds the closing
        // quote and brace.
        StringBuilder builder = new StringBuilder("NewDownloadModel{id='");
        QuotedFieldAppender.append(builder, this.id, '\'', ", name='");
        QuotedFieldAppender.append(builder, this.name, '\'', ", imageLink='");
        QuotedFieldAppender.append(builder, this.imageLink, '\'', ", downloadLink='");
        QuotedFieldAppender.append(builder, this.downloadLink, '\'', ", savedPath='");
        QuotedFieldAppender.append(builder, this.savedPath, '\'', ", type='");
        QuotedFieldAppender.append(builder, this.type, '\'', ", encryption='");
        QuotedFieldAppender.append(builder, this.encryption, '\'', ", saveFlag='");
        QuotedFieldAppender.append(builder, this.saveFlag, '\'', ", expiration='");
        QuotedFieldAppender.append(builder, this.expiration, '\'', ", key='");
        return QuotedFieldFinisher.finish(builder, this.key, '\'', '}');
    }
}

/*
 * Holds one e-book as Gson parses it from the API: id, title, author and PDF link, each a string
 * with a getter and no setter.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * An e-book: its title, author and the link of its PDF.
 */
public class EBookModel {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("author")
    private String author;

    /**
     * The getter returns the link as sent, with no decoding.
     */
    @SerializedName("pdf_link")
    private String pdfLink;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getPdfLink() {
        return pdfLink;
    }
}

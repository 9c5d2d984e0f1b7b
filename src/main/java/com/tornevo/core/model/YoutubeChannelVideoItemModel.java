/*
 * Holds one channel video item with a kind, an etag, an id object and a snippet object. The fields
 * carry no SerializedName annotations, so a reflective mapper such as Gson matches them by field
 * name, to the keys kind, etag, id and snippet.
 */
package com.tornevo.core.model;

public class YoutubeChannelVideoItemModel {
    private String kind;
    private String etag;
    private YoutubeChannelVideoIdModel id;
    private YoutubeChannelVideoSnippetModel snippet;

    public String getEtag() {
        return etag;
    }

    public YoutubeChannelVideoIdModel getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    /**
     * The getter and setter for snippet use a longer name than the field. Renaming the field would
     * change the JSON key while these accessors stay as they are.
     */
    public YoutubeChannelVideoSnippetModel getYoutubeChannelVideoSnippetModel() {
        return snippet;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setId(YoutubeChannelVideoIdModel id) {
        this.id = id;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setYoutubeChannelVideoSnippetModel(YoutubeChannelVideoSnippetModel snippetModel) {
        snippet = snippetModel;
    }

    @Override
    public String toString() {
        return "YoutubeChannelVideoItemModel{" +
                "kind='" + kind + '\'' +
                ", etag='" + etag + '\'' +
                ", id=" + id +
                ", youtubeChannelVideoSnippetModel=" + snippet +
                '}';
    }
}

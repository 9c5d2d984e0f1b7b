package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A doubt's answer: its video (the prefix joined to the file name, with no separator added), the
 * answer's text as recognised from the question (with TeX), its chapter and subject, and the id
 * its watch time is reported under.
 */
public class InstantDoubtsAnswerModel implements Serializable {

    @SerializedName("view_id")
    private String viewId;

    @SerializedName("video_url_prefix")
    private String videoUrlPrefix;

    @SerializedName("answer_video")
    private String answerVideo;

    @SerializedName("ocr_text")
    private String ocrText;

    @SerializedName("chapter")
    private String chapter;

    @SerializedName("subject")
    private String subject;

    public InstantDoubtsAnswerModel(String viewId, String videoUrlPrefix, String answerVideo, String ocrText, String chapter, String subject) {
        this.viewId = viewId;
        this.videoUrlPrefix = videoUrlPrefix;
        this.answerVideo = answerVideo;
        this.ocrText = ocrText;
        this.chapter = chapter;
        this.subject = subject;
    }

    public String getViewId() {
        return viewId;
    }

    public String getVideoUrlPrefix() {
        return videoUrlPrefix;
    }

    public String getAnswerVideo() {
        return answerVideo;
    }

    public String getOcrText() {
        return ocrText;
    }

    public String getChapter() {
        return chapter;
    }

    public String getSubject() {
        return subject;
    }
}

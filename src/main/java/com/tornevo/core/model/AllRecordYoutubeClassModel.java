/*
 * Holds one YouTube-class record row, filled by Gson or by the all-fields constructor. It is the
 * source for AllRecordModel's first constructor, which reads its id, title, chat status and
 * recording schedule. Three getters, for the file link, download link and PDF link, return
 * LinkDecoder.decrypt of the stored value. Every other getter, including getPdfLink2, returns its
 * field as stored. Only chatStatus, pdfLink2, save_flag and recordingSchedule have setters.
 */
package com.tornevo.core.model;

import b3.LinkDecoder;

import com.google.gson.annotations.SerializedName;

public class AllRecordYoutubeClassModel {

    @SerializedName("id")
    private String id;

    /**
     * The field is named Title with a capital letter and is mapped to the capitalised Title key;
     * getTitle returns it.
     */
    @SerializedName("Title")
    private String Title;

    @SerializedName("material_type")
    private String material_type;

    @SerializedName("file_link")
    private String file_link;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("live_status")
    private String live_status;

    @SerializedName("exam_id")
    private String exam_id;

    @SerializedName("subject")
    private String subject;

    @SerializedName("topic")
    private String topic;

    @SerializedName("concept")
    private String concept;

    @SerializedName("date_and_time")
    private String date_and_time;

    @SerializedName("download_link")
    private String download_link;

    /**
     * The JSON key is ypdf_link, not pdf_link, so a pdf_link key in the payload does not fill this
     * field. The same holds for ypdf_link2 below.
     */
    @SerializedName("ypdf_link")
    private String pdf_link;

    @SerializedName("ypdf_link2")
    private String pdfLink2;

    @SerializedName("save_flag")
    private String save_flag;

    @SerializedName("recording_schedule")
    private String recordingSchedule;

    @SerializedName("chat_status")
    private String chatStatus;

    /**
     * The title parameter is stored in the capitalised Title field. Each other parameter goes to
     * the field of the same name.
     */
    public AllRecordYoutubeClassModel(String id, String title, String material_type, String file_link, String thumbnail,
            String live_status, String exam_id, String subject, String topic, String concept, String date_and_time,
            String download_link, String pdf_link, String pdfLink2, String save_flag, String recordingSchedule,
            String chatStatus) {
        this.id = id;
        this.Title = title;
        this.material_type = material_type;
        this.file_link = file_link;
        this.thumbnail = thumbnail;
        this.live_status = live_status;
        this.exam_id = exam_id;
        this.subject = subject;
        this.topic = topic;
        this.concept = concept;
        this.date_and_time = date_and_time;
        this.download_link = download_link;
        this.pdf_link = pdf_link;
        this.pdfLink2 = pdfLink2;
        this.save_flag = save_flag;
        this.recordingSchedule = recordingSchedule;
        this.chatStatus = chatStatus;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return Title;
    }

    public String getMaterial_type() {
        return material_type;
    }

    /**
     * Passes the stored value to LinkDecoder.decrypt with no emptiness check first, unlike the
     * link getters of AllRecordModel. For a null or empty value, the result is whatever decrypt
     * returns for it.
     */
    public String getFile_link() {
        return LinkDecoder.decrypt(file_link);
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getLive_status() {
        return live_status;
    }

    public String getExam_id() {
        return exam_id;
    }

    public String getSubject() {
        return subject;
    }

    public String getTopic() {
        return topic;
    }

    public String getConcept() {
        return concept;
    }

    public String getDate_and_time() {
        return date_and_time;
    }

    /**
     * Decodes the download link on every call, with the same unguarded call as getFile_link.
     */
    public String getDownload_link() {
        return LinkDecoder.decrypt(download_link);
    }

    /**
     * Decodes pdf_link on each call. getPdfLink2 below does not decode its value.
     */
    public String getPdf_link() {
        return LinkDecoder.decrypt(pdf_link);
    }

    /**
     * Returns the second PDF link exactly as stored, so callers get the received form rather than
     * a decoded one.
     */
    public String getPdfLink2() {
        return pdfLink2;
    }

    public String getSave_flag() {
        return save_flag;
    }

    public String getRecordingSchedule() {
        return recordingSchedule;
    }

    public String getChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(String chatStatus) {
        this.chatStatus = chatStatus;
    }

    public void setPdfLink2(String pdfLink2) {
        this.pdfLink2 = pdfLink2;
    }

    public void setSave_flag(String save_flag) {
        this.save_flag = save_flag;
    }

    public void setRecordingSchedule(String recordingSchedule) {
        this.recordingSchedule = recordingSchedule;
    }

    /**
     * Prints the raw stored value of every field, so the three link fields appear in their
     * received form, not as their getters return them.
     */
    @Override
    public String toString() {
        return "AllRecordYoutubeClassModel{" +
                "id='" + id + '\'' +
                ", Title='" + Title + '\'' +
                ", material_type='" + material_type + '\'' +
                ", file_link='" + file_link + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", live_status='" + live_status + '\'' +
                ", exam_id='" + exam_id + '\'' +
                ", subject='" + subject + '\'' +
                ", topic='" + topic + '\'' +
                ", concept='" + concept + '\'' +
                ", date_and_time='" + date_and_time + '\'' +
                ", download_link='" + download_link + '\'' +
                ", pdf_link='" + pdf_link + '\'' +
                ", pdfLink2='" + pdfLink2 + '\'' +
                ", save_flag='" + save_flag + '\'' +
                ", recordingSchedule='" + recordingSchedule + '\'' +
                ", chatStatus='" + chatStatus + '\'' +
                '}';
    }
}

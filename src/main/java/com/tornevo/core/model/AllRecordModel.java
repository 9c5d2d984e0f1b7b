/*
 * Holds one record row. Gson fills the private fields from the JSON keys given by @SerializedName,
 * or one of three constructors builds the row directly. One constructor copies identity and
 * scheduling fields from an AllRecordYoutubeClassModel. Most getters and setters map one to one
 * onto a field, and the special course field is reached through two getter and setter pairs that
 * share it. Fields that the chosen construction path never sets keep Java defaults: null for
 * references, 0 for ytFlag and false for showQualities.
 */
package com.tornevo.core.model;

import b3.CollectionUtils;
import b3.LinkDecoder;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped record row. Link and id fields hold values as received. The getters for
 * downloadLink, downloadLink2, embedUrl, fileLink, mediaId, pdfLink, pdfLink2 and videoId pass
 * them through LinkDecoder.decrypt on every call, while the setters and toString use the
 * stored values untouched. Because this implements Serializable, SpecialCourseModel and the list
 * elements must also be Serializable, when non-null, for Java serialization of an instance to
 * succeed.
 */
public class AllRecordModel implements Serializable {

    public String getAppStatus() {
        return appStatus;
    }

    public String getChatStatus() {
        return chatStatus;
    }

    public String getConcept() {
        return concept;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public String getDateAndTime() {
        return dateAndTime;
    }

    /**
     * Calls CollectionUtils.isEmpty on the stored value first. When it reports empty, the result
     * is "" and LinkDecoder.decrypt is never reached; otherwise the decoded string is returned.
     * Nothing is cached, so each call decodes again, and after setDownloadLink(x) the next call
     * decodes x.
     */
    public String getDownloadLink() {
        return CollectionUtils.isEmpty(downloadLink) ? "" : LinkDecoder.decrypt(downloadLink);
    }

    /**
     * Applies the same empty check and decode as getDownloadLink to the separate download_link2
     * value. The two fields are independent, so one can be empty while the other decodes.
     */
    public String getDownloadLink2() {
        return CollectionUtils.isEmpty(downloadLink2) ? "" : LinkDecoder.decrypt(downloadLink2);
    }

    /**
     * Returns the list reference stored under the plural download_links key, which is separate
     * from the two single-link strings. No decoding is applied to the list or its elements here.
     */
    public List<QualityModel> getDownload_links() {
        return download_links;
    }

    /**
     * Follows the same empty-or-decode rule. A value that CollectionUtils.isEmpty reports empty
     * yields "" rather than reaching the decoder.
     */
    public String getEmbedUrl() {
        return CollectionUtils.isEmpty(embedUrl) ? "" : LinkDecoder.decrypt(embedUrl);
    }

    /**
     * Returns the stored list of EncryptedRecordModel entries as received, with no decoding step
     * in this getter.
     */
    public List<EncryptedRecordModel> getEncryptedLinks() {
        return encryptedLinks;
    }

    public String getExam() {
        return exam;
    }

    public String getFileLink() {
        return CollectionUtils.isEmpty(fileLink) ? "" : LinkDecoder.decrypt(fileLink);
    }

    public String getFreeFlag() {
        return freeFlag;
    }

    public String getId() {
        return id;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getMaterialType() {
        return materialType;
    }

    /**
     * Decodes the media id the same way as the links, so the value read here can differ from the
     * raw value written by setMediaId.
     */
    public String getMediaId() {
        return CollectionUtils.isEmpty(mediaId) ? "" : LinkDecoder.decrypt(mediaId);
    }

    public String getOpenOutsideFlag() {
        return openOutsideFlag;
    }

    public String getPdfLink() {
        return CollectionUtils.isEmpty(pdfLink) ? "" : LinkDecoder.decrypt(pdfLink);
    }

    /**
     * Checks and decodes pdfLink2 on its own, independent of pdfLink.
     */
    public String getPdfLink2() {
        return CollectionUtils.isEmpty(pdfLink2) ? "" : LinkDecoder.decrypt(pdfLink2);
    }

    public String getQuizTitleId() {
        return quizTitleId;
    }

    public String getRecordingSchedule() {
        return recordingSchedule;
    }

    public String getSaveFlag() {
        return saveFlag;
    }

    public String getSection() {
        return section;
    }

    /**
     * getSpecialCourse and getSpecialCourseModel both return the same specialCourse field, so
     * either name sees a value set through either setter.
     */
    public SpecialCourseModel getSpecialCourse() {
        return specialCourse;
    }

    public SpecialCourseModel getSpecialCourseModel() {
        return specialCourse;
    }

    public String getSubject() {
        return subject;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic() {
        return topic;
    }

    public String getVideoId() {
        return CollectionUtils.isEmpty(videoId) ? "" : LinkDecoder.decrypt(videoId);
    }

    public int getYtFlag() {
        return ytFlag;
    }

    public boolean isShowQualities() {
        return showQualities;
    }

    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    public void setChatStatus(String chatStatus) {
        this.chatStatus = chatStatus;
    }

    public void setConcept(final String concept) {
        this.concept = concept;
    }

    public void setCourseId(final String courseId) {
        this.courseId = courseId;
    }

    public void setCurrentUrl(final String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public void setDateAndTime(String dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public void setDownloadLink(final String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public void setDownloadLink2(final String downloadLink2) {
        this.downloadLink2 = downloadLink2;
    }

    public void setDownload_links(List<QualityModel> download_links) {
        this.download_links = download_links;
    }

    public void setEmbedUrl(final String embedUrl) {
        this.embedUrl = embedUrl;
    }

    public void setEncryptedLinks(List<EncryptedRecordModel> encryptedLinks) {
        this.encryptedLinks = encryptedLinks;
    }

    public void setExam(final String exam) {
        this.exam = exam;
    }

    public void setFileLink(String fileLink) {
        this.fileLink = fileLink;
    }

    public void setFreeFlag(final String freeFlag) {
        this.freeFlag = freeFlag;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setMaterialType(final String materialType) {
        this.materialType = materialType;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setOpenOutsideFlag(final String openOutsideFlag) {
        this.openOutsideFlag = openOutsideFlag;
    }

    public void setPdfLink(final String pdfLink) {
        this.pdfLink = pdfLink;
    }

    public void setPdfLink2(final String pdfLink2) {
        this.pdfLink2 = pdfLink2;
    }

    public void setQuizTitleId(final String quizTitleId) {
        this.quizTitleId = quizTitleId;
    }

    public void setRecordingSchedule(String recordingSchedule) {
        this.recordingSchedule = recordingSchedule;
    }

    public void setSaveFlag(final String saveFlag) {
        this.saveFlag = saveFlag;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setShowQualities(boolean showQualities) {
        this.showQualities = showQualities;
    }

    /**
     * Both setSpecialCourse and setSpecialCourseModel write specialCourse, so a value set through
     * one replaces what either getter returns.
     */
    public void setSpecialCourse(SpecialCourseModel specialCourse) {
        this.specialCourse = specialCourse;
    }

    public void setSpecialCourseModel(SpecialCourseModel specialCourse) {
        this.specialCourse = specialCourse;
    }

    public void setSubject(final String subject) {
        this.subject = subject;
    }

    public void setThumbnail(final String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic(final String topic) {
        this.topic = topic;
    }

    public void setVideoId(final String videoId) {
        this.videoId = videoId;
    }

    public void setYtFlag(final int ytFlag) {
        this.ytFlag = ytFlag;
    }

    public String getSecondaryUrl() {
        return secondaryUrl;
    }

    public void setSecondaryUrl(final String secondaryUrl) {
        this.secondaryUrl = secondaryUrl;
    }

    /**
     * Copies chatStatus, recordingSchedule, id and Title through the row's plain getters, so no
     * decoding happens here. The quiz title id, image URL and current URL come from the arguments.
     * Every other field, including subject, topic and all link fields, stays at its default even
     * where the row holds a value. A null row throws NullPointerException on the first line.
     */
    public AllRecordModel(AllRecordYoutubeClassModel model, String current_url, String quiz, String image){
        this.chatStatus = model.getChatStatus();
        this.recordingSchedule = model.getRecordingSchedule();
        this.id = model.getId();
        this.title = model.getTitle();
        this.quizTitleId = quiz;
        this.imageUrl = image;
        this.currentUrl = current_url;
    }

    /**
     * Builds a minimal row with only id, title and current URL set. Every link field stays null,
     * so what the decoding getters return for them rests on CollectionUtils.isEmpty.
     */
    public AllRecordModel(String id, String title, String url){
        this.id = id;
        this.title = title;
        this.currentUrl = url;
    }

    /**
     * Sets the eight listed fields, including secondaryUrl, which the YouTube-class constructor
     * leaves unset. The argument order differs from the field declaration order, with chatStatus
     * first and imageUrl last, so positional calls must follow this signature.
     */
    public AllRecordModel(String chatStatus, String quizTitleId, String recordingSchedule, String id, String title,
            String secondaryUrl, String currentUrl, String imageUrl) {
        this.chatStatus = chatStatus;
        this.quizTitleId = quizTitleId;
        this.recordingSchedule = recordingSchedule;
        this.id = id;
        this.title = title;
        this.secondaryUrl = secondaryUrl;
        this.currentUrl = currentUrl;
        this.imageUrl = imageUrl;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The field order here does not follow declaration order. specialCourse and both lists are
     * rendered through their own toString, and a null field prints as null.
     */
    @Override
    public String toString() {
        return "AllRecordModel{" +
                "chatStatus='" + chatStatus + '\'' +
                ", subject='" + subject + '\'' +
                ", concept='" + concept + '\'' +
                ", pdfLink='" + pdfLink + '\'' +
                ", pdfLink2='" + pdfLink2 + '\'' +
                ", section='" + section + '\'' +
                ", openOutsideFlag='" + openOutsideFlag + '\'' +
                ", quizTitleId='" + quizTitleId + '\'' +
                ", materialType='" + materialType + '\'' +
                ", appStatus='" + appStatus + '\'' +
                ", recordingSchedule='" + recordingSchedule + '\'' +
                ", ytFlag=" + ytFlag +
                ", fileLink='" + fileLink + '\'' +
                ", specialCourse=" + specialCourse +
                ", id='" + id + '\'' +
                ", saveFlag='" + saveFlag + '\'' +
                ", liveStatus='" + liveStatus + '\'' +
                ", courseId='" + courseId + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", title='" + title + '\'' +
                ", exam='" + exam + '\'' +
                ", downloadLink2='" + downloadLink2 + '\'' +
                ", downloadLink='" + downloadLink + '\'' +
                ", dateAndTime='" + dateAndTime + '\'' +
                ", topic='" + topic + '\'' +
                ", freeFlag='" + freeFlag + '\'' +
                ", videoId='" + videoId + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", embedUrl='" + embedUrl + '\'' +
                ", secondaryUrl='" + secondaryUrl + '\'' +
                ", currentUrl='" + currentUrl + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", showQualities=" + showQualities +
                ", download_links=" + download_links +
                ", encryptedLinks=" + encryptedLinks +
                '}';
    }
    
    @SerializedName("app_status")
    private String appStatus;
    @SerializedName("chat_status")
    private String chatStatus;
    @SerializedName("concept")
    private String concept;
    @SerializedName("course_id")
    private String courseId;
    @SerializedName("current_url")
    private String currentUrl;
    @SerializedName("date_and_time")
    private String dateAndTime;
    @SerializedName("download_link")
    private String downloadLink;
    @SerializedName("download_link2")
    private String downloadLink2;
    @SerializedName("download_links")
    private List<QualityModel> download_links;
    @SerializedName("embed_url")
    private String embedUrl;
    @SerializedName("encrypted_links")
    private List<EncryptedRecordModel> encryptedLinks;
    @SerializedName("exam")
    private String exam;
    @SerializedName("file_link")
    private String fileLink;
    @SerializedName("free_flag")
    private String freeFlag;
    @SerializedName("id")
    private String id;
    @SerializedName("live_status")
    private String liveStatus;
    @SerializedName("material_type")
    private String materialType;
    @SerializedName("media_id")
    private String mediaId;
    @SerializedName("open_outside_flag")
    private String openOutsideFlag;
    @SerializedName("pdf_link")
    private String pdfLink;
    @SerializedName("pdf_link2")
    private String pdfLink2;
    @SerializedName("quiz_title_id")
    private String quizTitleId;
    @SerializedName("recording_schedule")
    private String recordingSchedule;
    @SerializedName("save_flag")
    private String saveFlag;
    @SerializedName("secondary_url")
    private String secondaryUrl;
    @SerializedName("section")
    private String section;
    /**
     * This is a primitive boolean, so a missing show_qualities key leaves it false rather than
     * null.
     */
    @SerializedName("show_qualities")
    private boolean showQualities;
    @SerializedName("special_course")
    private SpecialCourseModel specialCourse;
    @SerializedName("subject")
    private String subject;
    @SerializedName("thumbnail")
    private String thumbnail;
    /**
     * The key is the capitalised Title, the same key AllRecordYoutubeClassModel uses, so a
     * lowercase title key in the JSON would not fill this field.
     */
    @SerializedName("Title")
    private String title;
    @SerializedName("topic")
    private String topic;
    @SerializedName("video_id")
    private String videoId;
    /**
     * This key is camelCase ytFlag, unlike the snake_case keys around it. Because the field is an
     * int, it reads 0 when the key is absent.
     */
    @SerializedName("ytFlag")
    private int ytFlag;
    /**
     * imageUrl is filled either from the image_url key or by the two constructors that take it as
     * an argument.
     */
    @SerializedName("image_url")
    private String imageUrl;
}

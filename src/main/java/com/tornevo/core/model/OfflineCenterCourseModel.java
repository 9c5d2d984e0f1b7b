/*
 * Describes one course offered at an offline centre as Gson reads it from JSON, with each field
 * tied to a snake_case key by @SerializedName. Most values, counts and prices included, are kept
 * as Strings exactly as received. liveClassCount and isPaid are ints, and book is a nested
 * BookModel. Accessors read and write fields directly with no parsing or checks, so any numeric
 * handling of price, seats or counts is left to the caller. toString writes the fields in its own
 * fixed order, which does not follow the declaration order.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

import text.QuotedFieldAppender;

public class OfflineCenterCourseModel {
    @SerializedName("exam_category")
    private String examCategory;

    @SerializedName("course_thumbnail")
    private String courseThumbnail;

    @SerializedName("course_name")
    private String courseName;

    @SerializedName("course_description")
    private String courseDescription;

    /**
     * Seats, test count and the other String counts are plain text. A caller that needs arithmetic
     * must parse them and handle text that is not numeric.
     */
    @SerializedName("seats")
    private String seats;

    @SerializedName("test_count")
    private String testCount;

    /**
     * An int. If the key is absent Gson leaves it at 0, so a 0 here cannot tell a course with no
     * live classes from a response that sent no count.
     */
    @SerializedName("live_class_count")
    private int liveClassCount;

    @SerializedName("pdf_count")
    private String pdfCount;

    @SerializedName("video_count")
    private String videoCount;

    /**
     * Kept as the received text. Nothing here checks that it is numeric.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("exam_logo")
    private String examLogo;

    @SerializedName("course_demo_video")
    private String courseDemoVideo;

    @SerializedName("course_demo_pdf")
    private String courseDemoPdf;

    @SerializedName("book_id")
    private String bookId;

    /**
     * Nested object that Gson fills from the "book" key. It is read independently of bookId, so it
     * may be null even when bookId is set.
     */
    @SerializedName("book")
    private BookModel book;

    /**
     * The featured, EMI and demo flags are Strings. Their values are whatever the JSON sends, and
     * no accessor turns them into booleans.
     */
    @SerializedName("is_featured")
    private String isFeatured;

    @SerializedName("emi_enabled")
    private String emiEnabled;

    @SerializedName("demo_enabled")
    private String demoEnabled;

    @SerializedName("id")
    private String id;

    @SerializedName("small_course_logo")
    private String smallCourseLogo;

    @SerializedName("test_series_id")
    private String testSeriesId;

    @SerializedName("exam_name")
    private String examName;

    /**
     * An int flag read from "is_paid". Unlike the String flags above, it defaults to 0 when the
     * key is absent.
     */
    @SerializedName("is_paid")
    private int isPaid;

    @SerializedName("gif_display")
    private String gifDisplay;

    /**
     * Start and end dates stay as received text. Nothing here parses them or checks that the start
     * comes before the end.
     */
    @SerializedName("start_date")
    private String startDate;

    /**
     * The five feature slots are separate fields mapped to course_feature_1 through
     * course_feature_5, not a list. Each is read and set on its own, and an absent slot stays
     * null.
     */
    @SerializedName("course_feature_1")
    private String courseFeature1;

    @SerializedName("course_feature_2")
    private String courseFeature2;

    @SerializedName("course_feature_3")
    private String courseFeature3;

    @SerializedName("course_feature_4")
    private String courseFeature4;

    @SerializedName("course_feature_5")
    private String courseFeature5;

    @SerializedName("end_date")
    private String endDate;

    /**
     * The Java name differs from its JSON key: Gson reads and writes this value under
     * "bharat_emi_price". If the response renames that key, this annotation must change, not the
     * field name.
     */
    @SerializedName("bharat_emi_price")
    private String installmentAmount;

    /**
     * Returns the nested BookModel object itself, so changes made through it show up in this
     * course.
     */
    public BookModel getBook() {
        return book;
    }

    public String getBookId() {
        return bookId;
    }

    public String getCourseDemoPdf() {
        return courseDemoPdf;
    }

    public String getCourseDemoVideo() {
        return courseDemoVideo;
    }

    public String getCourseDescription() {
        return courseDescription;
    }

    public String getCourseFeature1() {
        return courseFeature1;
    }

    public String getCourseFeature2() {
        return courseFeature2;
    }

    public String getCourseFeature3() {
        return courseFeature3;
    }

    public String getCourseFeature4() {
        return courseFeature4;
    }

    public String getCourseFeature5() {
        return courseFeature5;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseThumbnail() {
        return courseThumbnail;
    }

    public String getDemoEnabled() {
        return demoEnabled;
    }

    public String getEmiEnabled() {
        return emiEnabled;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getExamCategory() {
        return examCategory;
    }

    public String getExamLogo() {
        return examLogo;
    }

    public String getExamName() {
        return examName;
    }

    public String getGifDisplay() {
        return gifDisplay;
    }

    public String getId() {
        return id;
    }

    public String getInstallmentAmount() {
        return installmentAmount;
    }

    public String getIsFeatured() {
        return isFeatured;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public int getLiveClassCount() {
        return liveClassCount;
    }

    public String getPdfCount() {
        return pdfCount;
    }

    public String getPrice() {
        return price;
    }

    public String getSeats() {
        return seats;
    }

    public String getSmallCourseLogo() {
        return smallCourseLogo;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTestCount() {
        return testCount;
    }

    public String getTestSeriesId() {
        return testSeriesId;
    }

    public String getVideoCount() {
        return videoCount;
    }

    /**
     * Replaces the whole nested object. bookId is a separate field and is not updated to match.
     */
    public void setBook(BookModel bookModel) {
        this.book = bookModel;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCourseDemoPdf(String courseDemoPdf) {
        this.courseDemoPdf = courseDemoPdf;
    }

    public void setCourseDemoVideo(String courseDemoVideo) {
        this.courseDemoVideo = courseDemoVideo;
    }

    public void setCourseDescription(String courseDescription) {
        this.courseDescription = courseDescription;
    }

    public void setCourseFeature1(String courseFeature1) {
        this.courseFeature1 = courseFeature1;
    }

    public void setCourseFeature2(String courseFeature2) {
        this.courseFeature2 = courseFeature2;
    }

    public void setCourseFeature3(String courseFeature3) {
        this.courseFeature3 = courseFeature3;
    }

    public void setCourseFeature4(String courseFeature4) {
        this.courseFeature4 = courseFeature4;
    }

    public void setCourseFeature5(String courseFeature5) {
        this.courseFeature5 = courseFeature5;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseThumbnail(String courseThumbnail) {
        this.courseThumbnail = courseThumbnail;
    }

    public void setDemoEnabled(String demoEnabled) {
        this.demoEnabled = demoEnabled;
    }

    public void setEmiEnabled(String emiEnabled) {
        this.emiEnabled = emiEnabled;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setExamCategory(String examCategory) {
        this.examCategory = examCategory;
    }

    public void setExamLogo(String examLogo) {
        this.examLogo = examLogo;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setGifDisplay(String gifDisplay) {
        this.gifDisplay = gifDisplay;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstallmentAmount(String installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    public void setIsFeatured(String isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setIsPaid(int isPaid) {
        this.isPaid = isPaid;
    }

    public void setLiveClassCount(int liveClassCount) {
        this.liveClassCount = liveClassCount;
    }

    public void setPdfCount(String pdfCount) {
        this.pdfCount = pdfCount;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public void setSmallCourseLogo(String smallCourseLogo) {
        this.smallCourseLogo = smallCourseLogo;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTestCount(String testCount) {
        this.testCount = testCount;
    }

    public void setTestSeriesId(String testSeriesId) {
        this.testSeriesId = testSeriesId;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }

    public String toString() {
        // Each QuotedFieldAppender call closes the current value's quote and adds the next field's
        // label. Moving a field therefore means moving its call together with the label passed in
        // the call before it.
        StringBuilder builder = new StringBuilder("OfflineCenterCourseModel{endDate='");
        QuotedFieldAppender.append(builder, this.endDate, '\'', ", demoEnabled='");
        QuotedFieldAppender.append(builder, this.demoEnabled, '\'', ", courseDemoPdf='");
        QuotedFieldAppender.append(builder, this.courseDemoPdf, '\'', ", smallCourseLogo='");
        QuotedFieldAppender.append(builder, this.smallCourseLogo, '\'', ", seats='");
        QuotedFieldAppender.append(builder, this.seats, '\'', ", courseThumbnail='");
        QuotedFieldAppender.append(builder, this.courseThumbnail, '\'', ", examCategory='");
        QuotedFieldAppender.append(builder, this.examCategory, '\'', ", price='");
        QuotedFieldAppender.append(builder, this.price, '\'', ", testSeriesId='");
        QuotedFieldAppender.append(builder, this.testSeriesId, '\'', ", id='");
        QuotedFieldAppender.append(builder, this.id, '\'', ", gifDisplay='");
        // isPaid is an int, so its label has no opening quote. The number is appended directly,
        // then the next quoted label is opened by hand before the chain resumes.
        QuotedFieldAppender.append(builder, this.gifDisplay, '\'', ", isPaid=");
        builder.append(this.isPaid);
        builder.append(", examName='");
        QuotedFieldAppender.append(builder, this.examName, '\'', ", startDate='");
        QuotedFieldAppender.append(builder, this.startDate, '\'', ", courseName='");
        QuotedFieldAppender.append(builder, this.courseName, '\'', ", testCount='");
        // Same pattern for liveClassCount: the bare number, then the pdfCount label with its
        // opening quote appended separately.
        QuotedFieldAppender.append(builder, this.testCount, '\'', ", liveClassCount=");
        builder.append(this.liveClassCount);
        builder.append(", pdfCount='");
        QuotedFieldAppender.append(builder, this.pdfCount, '\'', ", bookId='");
        QuotedFieldAppender.append(builder, this.bookId, '\'', ", courseFeature5='");
        QuotedFieldAppender.append(builder, this.courseFeature5, '\'', ", emiEnabled='");
        QuotedFieldAppender.append(builder, this.emiEnabled, '\'', ", videoCount='");
        QuotedFieldAppender.append(builder, this.videoCount, '\'', ", courseFeature3='");
        QuotedFieldAppender.append(builder, this.courseFeature3, '\'', ", examLogo='");
        QuotedFieldAppender.append(builder, this.examLogo, '\'', ", courseFeature4='");
        QuotedFieldAppender.append(builder, this.courseFeature4, '\'', ", courseDescription='");
        QuotedFieldAppender.append(builder, this.courseDescription, '\'', ", courseFeature1='");
        QuotedFieldAppender.append(builder, this.courseFeature1, '\'', ", isFeatured='");
        QuotedFieldAppender.append(builder, this.isFeatured, '\'', ", courseFeature2='");
        QuotedFieldAppender.append(builder, this.courseFeature2, '\'', ", courseDemoVideo='");
        // book goes through StringBuilder.append(Object), which uses BookModel's toString or
        // writes null when it is unset. The brace then closes the whole string.
        QuotedFieldAppender.append(builder, this.courseDemoVideo, '\'', ", book=");
        builder.append(this.book);
        builder.append('}');
        return builder.toString();
    }
}

/*
 * Describes a course as Gson reads it from JSON: names, features, content counts, dates, validity
 * extension, and installment and subscription terms. The constructor fills only the 23 descriptive
 * fields. The nine payment-plan fields, from bharatEmiPrice through installationModels, stay at
 * their defaults until Gson or a setter writes them. Nearly every value is a String holding the
 * server's text, and only installmentPrice and showEmiPay are typed as numbers.
 */
package com.tornevo.core.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PurchasedCourseModel {
    /**
     * Each key maps case-sensitively to its field, and a key missing from the JSON leaves that
     * String field null.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("course_name")
    private String courseName;
    @SerializedName("exam")
    private String exam;
    @SerializedName("course_thumbnail")
    private String courseThumbnail;
    /**
     * Features use five fixed slots rather than a list, so an unused slot is null and readers of
     * these getters must handle that.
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
    @SerializedName("price")
    private String price;
    /**
     * seats and the three counts below are Strings, so "12" must be parsed before arithmetic. A
     * JSON number such as 12 is still read as the text "12".
     */
    @SerializedName("seats")
    private String seats;
    @SerializedName("video_count")
    private String videoCount;
    @SerializedName("pdf_count")
    private String pdfCount;
    @SerializedName("test_count")
    private String testCount;
    @SerializedName("course_description")
    private String courseDescription;
    @SerializedName("course_demo_video")
    private String courseDemoVideo;
    @SerializedName("course_demo_pdf")
    private String courseDemoPdf;
    /**
     * Start and end dates are raw text, and no format or ordering between them is checked here.
     */
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    /**
     * The field testid is bound to the key "test_series_id", so the JSON name, not the Java name,
     * decides what fills it.
     */
    @SerializedName("test_series_id")
    private String testid;
    @SerializedName("vod_courses")
    private String vodCourses;
    /**
     * Extension terms: the validity and its price are both Strings, and the constructor sets both.
     */
    @SerializedName("extended_validity")
    private String extendedValidity;
    @SerializedName("extended_validity_price")
    private String extendedValidityPrice;
    /**
     * This is the first of the nine payment-plan fields that the constructor never sets, so it
     * stays null unless Gson or setBharatEmiPrice writes it.
     */
    @SerializedName("bharat_emi_price")
    private String bharatEmiPrice;
    /**
     * As a double, a missing key leaves 0.0, and a number like 1499.5 is stored as that double. A
     * non-numeric value makes Gson throw instead of storing it.
     */
    @SerializedName("installment_price")
    private double installmentPrice;
    /**
     * The installment count is a String while installmentPrice is a double, so combining them,
     * e.g. "3" times 1499.5, requires parsing this value first.
     */
    @SerializedName("noofinstallment")
    private String noOfInstallment;
    @SerializedName("perinstallment_validity")
    private String perInstallmentValidity;
    /**
     * An int that stays 0 when the key is absent, so an absent key and an explicit 0 look the
     * same.
     */
    @SerializedName("showemipay")
    private int showEmiPay;
    /**
     * The subscription flag, price and time are all Strings and are null when their keys are
     * absent.
     */
    @SerializedName("subscription_flag")
    private String subscriptionFlag;
    @SerializedName("subscriptionprice")
    private String subscriptionPrice;
    @SerializedName("subscriptiontime")
    private String subscriptionTime;
    /**
     * A list of CourseInstallationModel entries from "installmentplan", which is null, not empty,
     * when the key is missing.
     */
    @SerializedName("installmentplan")
    private List<CourseInstallationModel> installationModels;

    /**
     * Assigns the 23 parameters in field order and does no checks. Because many String parameters
     * sit side by side, swapped arguments still compile. The payment-plan fields keep null, 0.0 or
     * 0, so code that builds a course by hand must call their setters if it needs them.
     */
    public PurchasedCourseModel(String id, String courseName, String exam, String courseThumbnail, String courseFeature1, String courseFeature2, String courseFeature3, String courseFeature4, String courseFeature5, String price, String seats, String videoCount, String pdfCount, String testCount, String courseDescription, String courseDemoVideo, String courseDemoPdf, String startDate, String endDate, String testid, String vodCourses, String extendedValidity, String extendedValidityPrice) {
        this.id = id;
        this.courseName = courseName;
        this.exam = exam;
        this.courseThumbnail = courseThumbnail;
        this.courseFeature1 = courseFeature1;
        this.courseFeature2 = courseFeature2;
        this.courseFeature3 = courseFeature3;
        this.courseFeature4 = courseFeature4;
        this.courseFeature5 = courseFeature5;
        this.price = price;
        this.seats = seats;
        this.videoCount = videoCount;
        this.pdfCount = pdfCount;
        this.testCount = testCount;
        this.courseDescription = courseDescription;
        this.courseDemoVideo = courseDemoVideo;
        this.courseDemoPdf = courseDemoPdf;
        this.startDate = startDate;
        this.endDate = endDate;
        this.testid = testid;
        this.vodCourses = vodCourses;
        this.extendedValidity = extendedValidity;
        this.extendedValidityPrice = extendedValidityPrice;
    }

    /**
     * Getters return the stored values as they are, which for the payment-plan fields means null,
     * 0.0 or 0 until something sets them.
     */
    public String getBharatEmiPrice() {
        return bharatEmiPrice;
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

    public String getEndDate() {
        return endDate;
    }

    public String getExam() {
        return exam;
    }

    public String getExtendedValidity() {
        return extendedValidity;
    }

    public String getExtendedValidityPrice() {
        return extendedValidityPrice;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<CourseInstallationModel> getInstallationModels() {
        return installationModels;
    }

    public double getInstallmentPrice() {
        return installmentPrice;
    }

    public String getNoOfInstallment() {
        return noOfInstallment;
    }

    public String getPdfCount() {
        return pdfCount;
    }

    public String getPerInstallmentValidity() {
        return perInstallmentValidity;
    }

    public String getPrice() {
        return price;
    }

    public String getSeats() {
        return seats;
    }

    public int getShowEmiPay() {
        return showEmiPay;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSubscriptionFlag() {
        return subscriptionFlag;
    }

    public String getSubscriptionPrice() {
        return subscriptionPrice;
    }

    public String getSubscriptionTime() {
        return subscriptionTime;
    }

    public String getTestCount() {
        return testCount;
    }

    public String getTestid() {
        return testid;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public String getVodCourses() {
        return vodCourses;
    }

    /**
     * Each setter overwrites one field, accepts null, and does no parsing or range check.
     */
    public void setBharatEmiPrice(String bharatEmiPrice) {
        this.bharatEmiPrice = bharatEmiPrice;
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

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setExam(String exam) {
        this.exam = exam;
    }

    public void setExtendedValidity(String extendedValidity) {
        this.extendedValidity = extendedValidity;
    }

    public void setExtendedValidityPrice(String extendedValidityPrice) {
        this.extendedValidityPrice = extendedValidityPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the given list reference, so later changes to the caller's list are seen here.
     */
    public void setInstallationModels(List<CourseInstallationModel> installationModels) {
        this.installationModels = installationModels;
    }

    /**
     * Accepts any double, including negative values, and does no check.
     */
    public void setInstallmentPrice(double installmentPrice) {
        this.installmentPrice = installmentPrice;
    }

    public void setNoOfInstallment(String noOfInstallment) {
        this.noOfInstallment = noOfInstallment;
    }

    public void setPdfCount(String pdfCount) {
        this.pdfCount = pdfCount;
    }

    public void setPerInstallmentValidity(String perInstallmentValidity) {
        this.perInstallmentValidity = perInstallmentValidity;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public void setShowEmiPay(int showEmiPay) {
        this.showEmiPay = showEmiPay;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSubscriptionFlag(String subscriptionFlag) {
        this.subscriptionFlag = subscriptionFlag;
    }

    public void setSubscriptionPrice(String subscriptionPrice) {
        this.subscriptionPrice = subscriptionPrice;
    }

    public void setSubscriptionTime(String subscriptionTime) {
        this.subscriptionTime = subscriptionTime;
    }

    public void setTestCount(String testCount) {
        this.testCount = testCount;
    }

    public void setTestid(String testid) {
        this.testid = testid;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }

    public void setVodCourses(String vodCourses) {
        this.vodCourses = vodCourses;
    }

    @Override
    public String toString() {
        // Prints only the 23 constructor fields. The payment-plan fields, such as installmentPrice
        // and installationModels, do not appear, so printed output shows none of the installment
        // or subscription terms.
        return "PurchasedCourseModel{" +
                "id='" + id + '\'' +
                ", courseName='" + courseName + '\'' +
                ", exam='" + exam + '\'' +
                ", courseThumbnail='" + courseThumbnail + '\'' +
                ", courseFeature1='" + courseFeature1 + '\'' +
                ", courseFeature2='" + courseFeature2 + '\'' +
                ", courseFeature3='" + courseFeature3 + '\'' +
                ", courseFeature4='" + courseFeature4 + '\'' +
                ", courseFeature5='" + courseFeature5 + '\'' +
                ", price='" + price + '\'' +
                ", seats='" + seats + '\'' +
                ", videoCount='" + videoCount + '\'' +
                ", pdfCount='" + pdfCount + '\'' +
                ", testCount='" + testCount + '\'' +
                ", courseDescription='" + courseDescription + '\'' +
                ", courseDemoVideo='" + courseDemoVideo + '\'' +
                ", courseDemoPdf='" + courseDemoPdf + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", testid='" + testid + '\'' +
                ", vodCourses='" + vodCourses + '\'' +
                ", extendedValidity='" + extendedValidity + '\'' +
                ", extendedValidityPrice='" + extendedValidityPrice + '\'' +
                '}';
    }
}

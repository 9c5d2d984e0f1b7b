/*
 * Carries one course's sale data as Gson fills it from the API. Every field is read through a
 * plain getter, and nothing is assigned after parsing except the copy's price in withPrice.
 * Counts, flags and prices arrive as text, apart from showEmiPay, so callers parse them. Plans,
 * up-sells, study material and book come in as their own models. withPrice is the only way to
 * change a price, and it leaves the parsed course as the API sent it.
 */
package com.tornevo.core.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A course on sale, as the API sends it: prices are strings of whole rupees; it may carry pricing
 * plans, up-sells, a study-material add-on and a book add-on.
 */
public class CourseModel implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("course_name")
    private String courseName;
    @SerializedName("course_thumbnail")
    private String courseThumbnail;
    @SerializedName("course_description")
    private String courseDescription;
    @SerializedName("course_demo_video")
    private String courseDemoVideo;
    /**
     * Text such as "499". It is the one field withPrice replaces, and toString shows it.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("mrp")
    private String mrp;
    @SerializedName("price_kicker")
    private String priceKicker;
    @SerializedName("is_paid")
    private String isPaid;
    @SerializedName("course_access")
    private String courseAccess;
    @SerializedName("test_series_id")
    private String test_series_id;
    @SerializedName("subscription_id")
    private String subscriptionId;
    @SerializedName("demo_enabled")
    private String demoEnabled;
    /**
     * An int, unlike the string flags, so a missing field reads 0, while a missing string field
     * stays null.
     */
    @SerializedName("show_emi_pay")
    private int showEmiPay;
    @SerializedName("installment_amount")
    private String installmentAmount;
    @SerializedName("gst_active")
    private String gstActive;
    @SerializedName("gst")
    private String gst;
    @SerializedName("gst_num")
    private String gstNum;
    @SerializedName("video_count")
    private String videoCount;
    @SerializedName("pdf_count")
    private String pdfCount;
    @SerializedName("test_count")
    private String testCount;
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
    /**
     * Null when the API sends no pricing_plans. The getter hands out this same list, not a copy,
     * so a caller's changes show here.
     */
    @SerializedName("pricing_plans")
    private List<CoursePricingPlansModel> pricingPlans;
    @SerializedName("upsell")
    private List<CourseUpSellModel> upSellModelList;
    @SerializedName("study_material_compulsory")
    private String studyMaterialCompulsory;
    @SerializedName("study_material")
    private CourseStudyMaterialModel studyMaterial;
    @SerializedName("book_compulsory")
    private String bookCompulsory;
    @SerializedName("book")
    private BookModel bookModel;
    @SerializedName("book_id")
    private String bookId;

    public String getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseThumbnail() {
        return courseThumbnail;
    }

    public String getCourseDescription() {
        return courseDescription;
    }

    public String getCourseDemoVideo() {
        return courseDemoVideo;
    }

    public String getPrice() {
        return price;
    }

    public String getMrp() {
        return mrp;
    }

    public String getPriceKicker() {
        return priceKicker;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public String getCourseAccess() {
        return courseAccess;
    }

    public String getTest_series_id() {
        return test_series_id;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getDemoEnabled() {
        return demoEnabled;
    }

    public int getShowEmiPay() {
        return showEmiPay;
    }

    public String getInstallmentAmount() {
        return installmentAmount;
    }

    public String getGstActive() {
        return gstActive;
    }

    public String getGst() {
        return gst;
    }

    public String getGstNum() {
        return gstNum;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public String getPdfCount() {
        return pdfCount;
    }

    public String getTestCount() {
        return testCount;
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

    public List<CoursePricingPlansModel> getPricingPlans() {
        return pricingPlans;
    }

    public List<CourseUpSellModel> getUpSellModelList() {
        return upSellModelList;
    }

    public String getStudyMaterialCompulsory() {
        return studyMaterialCompulsory;
    }

    public CourseStudyMaterialModel getStudyMaterial() {
        return studyMaterial;
    }

    public String getBookCompulsory() {
        return bookCompulsory;
    }

    public BookModel getBookModel() {
        return bookModel;
    }

    public String getBookId() {
        return bookId;
    }

    /** This course at another price: a chosen pricing plan's, a free access's, or with up-sells. */
    public CourseModel withPrice(String price) {
        // Round-trips through JSON to make a deep copy: nested plans, up-sells, study material and
        // book become new objects, so changing the copy leaves this course untouched. Null fields
        // are left out of the JSON and stay null in the copy. The copy is always a plain
        // CourseModel, even when this is a subclass such as ModelAllCourseData.
        CourseModel copy = new Gson().fromJson(new Gson().toJson(this), CourseModel.class);
        // Only price changes. For example, withPrice("399") on a course with price "499" and mrp
        // "999" gives price "399" and mrp "999".
        copy.price = price;
        return copy;
    }

    @Override
    public String toString() {
        // Shows only id, name and price, leaving out the description and nested models.
        return "CourseModel{id='" + id + "', courseName='" + courseName + "', price='" + price + "'}";
    }
}

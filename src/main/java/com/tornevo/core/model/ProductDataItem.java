package com.tornevo.core.model;

import java.io.Serializable;

import je.b_2;

/**
 * Every field is a String, so the whole object can be serialized. No serialVersionUID is declared,
 * so the JVM derives one from the class shape. Adding, removing or retyping a field makes older
 * serialized copies unreadable.
 */
public class ProductDataItem implements Serializable {
    @b_2("image")
    private String image;

    @b_2("datetime")
    private String datetime;

    @b_2("sizes")
    private String sizes;

    /**
     * Prices are kept as text exactly as received. Parsing them, and dealing with null or
     * non-numeric values, is left to callers.
     */
    @b_2("price")
    private String price;

    @b_2("shipping_price")
    private String shippingPrice;

    @b_2("description")
    private String description;

    @b_2("id")
    private String id;

    @b_2("title")
    private String title;

    @b_2("colors")
    private String colors;

    @b_2("status")
    private String status;

    @b_2("price_without_shipping")
    private String priceWithoutShipping;

    @b_2("link")
    private String link;

    @b_2("teacher_id")
    private String teacherId;

    @b_2("price_kicker")
    private String priceKicker;

    /**
     * The field is camel-cased while its tag stays "subcategory". Keep the tag as it is when
     * renaming the field.
     */
    @b_2("subcategory")
    private String subCategory;

    @b_2("category")
    private String category;

    @b_2("demo_pdf")
    private String demoPdf;
    
    /**
     * The field name and its tag differ. Keep the tag "bharat_emi_price" when renaming
     * installmentAmount.
     */
    @b_2("bharat_emi_price")
    private String installmentAmount;

    public String getCategory() {
        return category;
    }

    public String getColors() {
        return colors;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDemoPdf() {
        return demoPdf;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getInstallmentAmount() {
        return installmentAmount;
    }

    public String getLink() {
        return link;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceKicker() {
        return priceKicker;
    }

    public String getPriceWithoutShipping() {
        return priceWithoutShipping;
    }

    public String getShippingPrice() {
        return shippingPrice;
    }

    public String getSizes() {
        return sizes;
    }

    public String getStatus() {
        return status;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTitle() {
        return title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setDemoPdf(String demoPdf) {
        this.demoPdf = demoPdf;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInstallmentAmount(String installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceKicker(String priceKicker) {
        this.priceKicker = priceKicker;
    }

    public void setPriceWithoutShipping(String priceWithoutShipping) {
        this.priceWithoutShipping = priceWithoutShipping;
    }

    public void setShippingPrice(String shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public void setSizes(String sizes) {
        this.sizes = sizes;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    
    @Override
    public String toString() {
        // installmentAmount is not part of this string. All other fields appear in declaration
        // order.
        return "ProductDataItem{" +
                "image='" + image + '\'' +
                ", datetime='" + datetime + '\'' +
                ", sizes='" + sizes + '\'' +
                ", price='" + price + '\'' +
                ", shippingPrice='" + shippingPrice + '\'' +
                ", description='" + description + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", colors='" + colors + '\'' +
                ", status='" + status + '\'' +
                ", priceWithoutShipping='" + priceWithoutShipping + '\'' +
                ", link='" + link + '\'' +
                ", teacherId='" + teacherId + '\'' +
                ", priceKicker='" + priceKicker + '\'' +
                ", subCategory='" + subCategory + '\'' +
                ", category='" + category + '\'' +
                ", demoPdf='" + demoPdf + '\'' +
                '}';
    }
}

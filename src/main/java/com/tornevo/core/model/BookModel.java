/*
 * Holds one item record that Gson reads from or writes to JSON, binding each field to the key
 * named in its annotation and keeping every value as a String, prices included. Gson uses the
 * no-argument constructor to create an empty instance and then fills its fields by reflection. The
 * full constructor and the setters let other code build or change a record by hand. The getters
 * return the stored values unchanged, and toString joins all fifteen fields for logging.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class BookModel {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    /**
     * Kept as text rather than as a number: Gson reads a JSON number here as its literal text, so
     * "199" and 199 both give "199", and any arithmetic needs an explicit parse by the caller.
     */
    @SerializedName("price")
    private String price;

    /**
     * Read from "price_without_shipping"; nothing in this class ties it to price or shippingPrice,
     * so any check that they add up belongs to the caller.
     */
    @SerializedName("price_without_shipping")
    private String priceWithoutShipping;

    @SerializedName("shipping_price")
    private String shippingPrice;

    @SerializedName("image")
    private String image;

    @SerializedName("link")
    private String link;

    @SerializedName("description")
    private String description;

    @SerializedName("sizes")
    private String sizes;

    @SerializedName("colors")
    private String colors;

    @SerializedName("app_category")
    private String appCategory;

    /**
     * The Java name differs from the key "datetime"; renaming the field is harmless while the
     * annotation stays, but changing the annotation string stops existing JSON from filling it.
     */
    @SerializedName("datetime")
    private String dateTime;

    @SerializedName("status")
    private String status;

    /**
     * The key "sortingparam" has no underscore, unlike the other multi-word keys here; the
     * annotation must match the incoming spelling exactly or the field stays null.
     */
    @SerializedName("sortingparam")
    private String sortingParam;

    @SerializedName("discount_price")
    private String discountPrice;

    /**
     * Gson uses this when reading JSON; fields absent from the input stay null, since none has an
     * initializer.
     */
    public BookModel() {
    }

    /**
     * The arguments are positional and all String, so swapping two of them, such as price and
     * discountPrice, still compiles; keep the order in step with every caller.
     */
    public BookModel(String id, String title, String price, String priceWithoutShipping, String shippingPrice, String image, String link, String description, String sizes, String colors, String appCategory, String dateTime, String status, String sortingParam, String discountPrice) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.priceWithoutShipping = priceWithoutShipping;
        this.shippingPrice = shippingPrice;
        this.image = image;
        this.link = link;
        this.description = description;
        this.sizes = sizes;
        this.colors = colors;
        this.appCategory = appCategory;
        this.dateTime = dateTime;
        this.status = status;
        this.sortingParam = sortingParam;
        this.discountPrice = discountPrice;
    }

    public String getAppCategory() {
        return appCategory;
    }

    public String getColors() {
        return colors;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getPrice() {
        return price;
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

    public String getSortingParam() {
        return sortingParam;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setAppCategory(String appCategory) {
        this.appCategory = appCategory;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public void setSortingParam(String sortingParam) {
        this.sortingParam = sortingParam;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Fields appear in declaration order, the id field is labelled "Id", and a null field prints
     * as the text null.
     */
    @Override
    public String toString() {
        return "BookModel{" +
                "Id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", price='" + price + '\'' +
                ", priceWithoutShipping='" + priceWithoutShipping + '\'' +
                ", shippingPrice='" + shippingPrice + '\'' +
                ", image='" + image + '\'' +
                ", link='" + link + '\'' +
                ", description='" + description + '\'' +
                ", sizes='" + sizes + '\'' +
                ", colors='" + colors + '\'' +
                ", appCategory='" + appCategory + '\'' +
                ", dateTime='" + dateTime + '\'' +
                ", status='" + status + '\'' +
                ", sortingParam='" + sortingParam + '\'' +
                ", discountPrice='" + discountPrice + '\'' +
                '}';
    }
}

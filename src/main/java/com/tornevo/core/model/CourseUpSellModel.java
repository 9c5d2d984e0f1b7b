/*
 * Holds one offer item with an id, an item type, a title, an image and two prices, all Strings
 * that Gson binds to JSON keys; implementing Serializable lets it pass through Java serialization.
 * The constructor and every setter reject null through Kotlin's Intrinsics checks, so code that
 * builds or edits an instance by hand cannot store null. Gson sets fields by reflection without
 * calling these methods, so values read from JSON may still be null.
 */
package com.tornevo.core.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Declared final, so it cannot be subclassed; because no serialVersionUID is declared, the JVM
 * computes one, and changing the fields changes that id.
 */
public final class CourseUpSellModel implements Serializable {

    @SerializedName("discount_price")
    private String discountPrice;

    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String image;

    @SerializedName("item_type")
    private String itemType;

    @SerializedName("price")
    private String price;

    @SerializedName("title")
    private String title;

    public CourseUpSellModel(String id, String itemType, String title, String image, String price, String discountPrice) {
        // Every check runs before any field is assigned, so a null argument throws before any
        // field is set.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(discountPrice, "discountPrice");
        this.id = id;
        this.itemType = itemType;
        this.title = title;
        this.image = image;
        this.price = price;
        this.discountPrice = discountPrice;
    }

    public final String getDiscountPrice() {
        return this.discountPrice;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getItemType() {
        return this.itemType;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setDiscountPrice(String discountPrice) {
        // "<set-?>" is only the parameter name shown in the failure message; the check throws when
        // discountPrice is null, as the check in each setter here does for its own argument.
        Intrinsics.checkNotNullParameter(discountPrice, "<set-?>");
        this.discountPrice = discountPrice;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setImage(String image) {
        Intrinsics.checkNotNullParameter(image, "<set-?>");
        this.image = image;
    }

    public final void setItemType(String itemType) {
        Intrinsics.checkNotNullParameter(itemType, "<set-?>");
        this.itemType = itemType;
    }

    public final void setPrice(String price) {
        Intrinsics.checkNotNullParameter(price, "<set-?>");
        this.price = price;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}

package com.tornevo.core.model;

import java.io.Serializable;

import je.b_2;

import l4.d_2;

/**
 * The class is Serializable but declares no serialVersionUID, so Java computes one from the class
 * shape. Adding, removing or retyping a field changes that value and stops older serialized
 * instances from reading back.
 */
public final class CourseUpSellModel implements Serializable {

    @b_2("discount_price")
    private String discountPrice;

    @b_2("id")
    private String id;

    @b_2("image")
    private String image;

    @b_2("item_type")
    private String itemType;

    @b_2("price")
    private String price;

    @b_2("title")
    private String title;

    /**
     * d_2.o runs on every argument, with the parameter name as its label, before any field is
     * assigned.
     */
    public CourseUpSellModel(String id, String itemType, String title, String image, String price, String discountPrice) {
        d_2.o(id, "id");
        d_2.o(itemType, "itemType");
        d_2.o(title, "title");
        d_2.o(image, "image");
        d_2.o(price, "price");
        d_2.o(discountPrice, "discountPrice");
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

    /**
     * Each setter passes its value to d_2.o with the label "<set-?>" before storing it.
     */
    public final void setDiscountPrice(String discountPrice) {
        d_2.o(discountPrice, "<set-?>");
        this.discountPrice = discountPrice;
    }

    public final void setId(String id) {
        d_2.o(id, "<set-?>");
        this.id = id;
    }

    public final void setImage(String image) {
        d_2.o(image, "<set-?>");
        this.image = image;
    }

    public final void setItemType(String itemType) {
        d_2.o(itemType, "<set-?>");
        this.itemType = itemType;
    }

    public final void setPrice(String price) {
        d_2.o(price, "<set-?>");
        this.price = price;
    }

    public final void setTitle(String title) {
        d_2.o(title, "<set-?>");
        this.title = title;
    }
}

/*
 * Carries one book order's delivery details. The eleven-argument constructor fills them from the
 * form, and Gson writes each one under its SerializedName key, so phone2, pinCode, post and careOf
 * travel as phone_number_2, pincode, post_office and care_of.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * The delivery details of a book order, as the book-order form fills them in.
 */
public class StoreOrderModel {

    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("phone_number_2")
    private String phone2;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("address")
    private String address;
    @SerializedName("landmark")
    private String landmark;
    /**
     * The pincode is kept as text, which preserves any leading zeros.
     */
    @SerializedName("pincode")
    private String pinCode;
    /**
     * Quantity is a string rather than a number, so it is sent exactly as given, with no range
     * check here.
     */
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("post_office")
    private String post;
    @SerializedName("care_of")
    private String careOf;

    /**
     * Every field stays null in an order built this way.
     */
    public StoreOrderModel() {
    }

    /**
     * All arguments are positional Strings, so swapping two of them, such as phone and phone2 or
     * post and careOf, still compiles and stores the values in the wrong fields.
     */
    public StoreOrderModel(String email, String phone, String phone2, String city, String state, String address, String landmark, String pinCode, String quantity, String post, String careOf) {
        this.email = email;
        this.phone = phone;
        this.phone2 = phone2;
        this.city = city;
        this.state = state;
        this.address = address;
        this.landmark = landmark;
        this.pinCode = pinCode;
        this.quantity = quantity;
        this.post = post;
        this.careOf = careOf;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getAddress() {
        return address;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPost() {
        return post;
    }

    public String getCareOf() {
        return careOf;
    }
}

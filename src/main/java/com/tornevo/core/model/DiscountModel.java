package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * An applied coupon as the API confirms it: the code, the rupees it takes off (flat) or the
 * percentage, and the message to show.
 */
public class DiscountModel {

    @SerializedName("coupon_code")
    private String couponCode;
    @SerializedName("discount_type")
    private String discountType;
    @SerializedName("discount")
    private String discount;
    @SerializedName("coupon_message")
    private String couponMessage;

    public String getCouponCode() {
        return couponCode;
    }

    public String getDiscount() {
        return discount;
    }

    public String getCouponMessage() {
        return couponMessage;
    }

    /** The price in whole rupees after this discount, never below zero. */
    public String getDiscountedPrice(String price) {
        double amount = Double.parseDouble(price);
        double off = Double.parseDouble(discount);
        double result = "percent".equals(discountType) ? amount - amount * off / 100.0 : amount - off;
        return String.valueOf((int) Math.max(0, Math.round(result)));
    }
}

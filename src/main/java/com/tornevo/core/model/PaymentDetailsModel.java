package com.tornevo.core.model;

/**
 * What the checkout sheet shows besides title and price: the price kicker line and the thumbnail.
 */
public class PaymentDetailsModel {

    private final String priceKicker;
    private final String thumbnail;

    public PaymentDetailsModel(String priceKicker, String thumbnail) {
        this.priceKicker = priceKicker;
        this.thumbnail = thumbnail;
    }

    public String getPriceKicker() {
        return priceKicker;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}

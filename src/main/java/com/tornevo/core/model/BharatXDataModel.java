package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A BharatX pay-later transaction: its id, the item and amount it pays for, and the page where the
 * user completes it.
 */
public class BharatXDataModel {
    @SerializedName("transaction_id")
    private String transactionId;
    @SerializedName("item_id")
    private String itemId;
    @SerializedName("amount")
    private String amount;
    @SerializedName("redirect_url")
    private String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }
}

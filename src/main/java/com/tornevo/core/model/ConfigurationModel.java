/*
 * Carries two boolean flags that Gson reads from "discount_enabled" and "user_blocked", exposed
 * through is-getters and setters.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class ConfigurationModel {

    /**
     * Primitive booleans: when a key is absent, or its JSON value is null, Gson leaves the flag at
     * false instead of failing.
     */
    @SerializedName("discount_enabled")
    private boolean discountEnabled;

    @SerializedName("user_blocked")
    private boolean userBlocked;

    public ConfigurationModel(boolean discountEnabled, boolean userBlocked) {
        this.discountEnabled = discountEnabled;
        this.userBlocked = userBlocked;
    }

    public boolean isDiscountEnabled() {
        return discountEnabled;
    }

    public boolean isUserBlocked() {
        return userBlocked;
    }

    public void setDiscountEnabled(boolean discountEnabled) {
        this.discountEnabled = discountEnabled;
    }

    public void setUserBlocked(boolean userBlocked) {
        this.userBlocked = userBlocked;
    }

    @Override
    public String toString() {
        return "ConfigurationModel{" +
                "discountEnabled=" + discountEnabled +
                ", userBlocked=" + userBlocked +
                '}';
    }
}

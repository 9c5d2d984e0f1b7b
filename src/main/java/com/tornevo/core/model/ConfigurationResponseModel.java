/*
 * Wraps a JSON reply whose "data" object Gson turns into a single ConfigurationModel, next to a
 * status code and a message. Callers reach the flags through getConfigurationModel.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class ConfigurationResponseModel {

    /**
     * An int, so a reply missing "status" reads as 0.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * A single object, not a list; if "data" is absent or null this stays null, and calling
     * getConfigurationModel().isDiscountEnabled() would then throw NullPointerException.
     */
    @SerializedName("data")
    private ConfigurationModel configurationModel;

    public ConfigurationResponseModel(int status, String message, ConfigurationModel configurationModel) {
        this.status = status;
        this.message = message;
        this.configurationModel = configurationModel;
    }

    public ConfigurationModel getConfigurationModel() {
        return configurationModel;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setConfigurationModel(ConfigurationModel configurationModel) {
        this.configurationModel = configurationModel;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ConfigurationResponseModel{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", configurationModel=" + configurationModel +
                '}';
    }
}

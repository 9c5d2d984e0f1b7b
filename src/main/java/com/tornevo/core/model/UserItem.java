/*
 * Holds one user record read from JSON in sixteen string fields: identity, contact and device
 * details, verification and one-time-code fields, a photo and a demo code. Every field has a
 * getter and none has a setter. No constructor is declared, so the values come from
 * deserialization through the implicit no-arg constructor and are only read afterwards.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class UserItem {

    @SerializedName("datetime")
    private String datetime;
    @SerializedName("deviceid")
    private String deviceid;
    @SerializedName("devicetoken")
    private String devicetoken;
    @SerializedName("email")
    private String email;
    /**
     * isverified is kept as a string, not a boolean, so callers must compare it as text against
     * whatever value the JSON sends.
     */
    @SerializedName("isverified")
    private String isverified;
    @SerializedName("name")
    private String name;
    @SerializedName("otp")
    private String otp;
    @SerializedName("sentotptime")
    private String sentotptime;
    @SerializedName("otpsignup")
    private String otpsignup;
    @SerializedName("password")
    private String password;
    @SerializedName("phone")
    private String phone;
    @SerializedName("state")
    private String state;
    @SerializedName("id")
    private String id;
    @SerializedName("username")
    private String username;
    @SerializedName("photo")
    private String photo;
    /**
     * freeDemoCode is the only field whose Java name differs from its JSON key, free_demo_code.
     */
    @SerializedName("free_demo_code")
    private String freeDemoCode;

    public String getDatetime() {
        return datetime;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getUsername() {
        return username;
    }

    public String getState() {
        return state;
    }

    public String getPassword() {
        return password;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getDevicetoken() {
        return devicetoken;
    }

    public String getIsverified() {
        return isverified;
    }

    public String getOtp() {
        return otp;
    }

    public String getOtpsignup() {
        return otpsignup;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSentotptime() {
        return sentotptime;
    }

    public String getFreeDemoCode() {
        return freeDemoCode;
    }

    /**
     * toString prints the fields in a different order from their declaration, starting with
     * otpsignup and ending with username. It labels freeDemoCode by its JSON key.
     */
    @Override
    public String toString() {
        return "UserItem{" +
                "otpsignup = '" + otpsignup + '\'' +
                ",free_demo_code = '" + freeDemoCode + '\'' +
                ",photo = '" + photo + '\'' +
                ",otp = '" + otp + '\'' +
                ",sentotptime = '" + sentotptime + '\'' +
                ",devicetoken = '" + devicetoken + '\'' +
                ",deviceid = '" + deviceid + '\'' +
                ",isverified = '" + isverified + '\'' +
                ",password = '" + password + '\'' +
                ",datetime = '" + datetime + '\'' +
                ",phone = '" + phone + '\'' +
                ",name = '" + name + '\'' +
                ",id = '" + id + '\'' +
                ",state = '" + state + '\'' +
                ",email = '" + email + '\'' +
                ",username = '" + username + '\'' +
                "}";
    }
}

/*
 * Holds a profile reply's phone number and its "user" array, which Gson fills with UserItem
 * objects. The list is null when the key is absent.
 */
package com.tornevo.core.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProfileData {

    @SerializedName("phone")
    private String phone;

    @SerializedName("user")
    private List<UserItem> user;

    public String getPhone() {
        return phone;
    }

    public List<UserItem> getUser() {
        return user;
    }

    @Override
    public String toString() {
        return
                "Data{" +
                        "phone = '" + phone + '\'' +
                        ",user = '" + user + '\'' +
                        "}";
    }
}

package com.tornevo.core.model;

import java.util.List;

import je.b_2;

/**
 * toString labels the object "Data", not ProfileData. user is null unless something outside this
 * class assigns it, since nothing here does.
 */
public class ProfileData {

    @b_2("phone")
    private String phone;

    @b_2("user")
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

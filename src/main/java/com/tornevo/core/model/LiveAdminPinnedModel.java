package com.tornevo.core.model;

import java.io.Serializable;

/**
 * A message the class's admin posted in the realtime database: pinstatus "1" pins it over the chat,
 * "0" shows it as a chat row; the admin's user id is "-1".
 */
public class LiveAdminPinnedModel implements Serializable {

    private String userId;
    private String userName;
    private String userComment;
    private Object postedAt;
    private String pinstatus;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserComment() {
        return userComment;
    }

    public Object getPostedAt() {
        return postedAt;
    }

    public String getPinstatus() {
        return pinstatus;
    }
}

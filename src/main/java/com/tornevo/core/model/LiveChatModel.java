/*
 * Carries one chat message to and from the realtime database, with no Gson names. A message is
 * built with the four-argument constructor when sent and with the empty one when read back.
 * postedAt is an Object so it can hold the server timestamp placeholder going out and a number
 * once stored.
 */
package com.tornevo.core.model;

import java.io.Serializable;

/**
 * One live-class chat message as stored in the realtime database; postedAt is the time in
 * milliseconds (ServerValue.TIMESTAMP while it is being sent).
 */
public class LiveChatModel implements Serializable {

    private String userId;
    private String userName;
    private String userComment;
    private Object postedAt;

    /**
     * Lets the database build a message when reading it back.
     */
    public LiveChatModel() {
    }

    public LiveChatModel(String userId, String userName, String userComment, Object postedAt) {
        this.userId = userId;
        this.userName = userName;
        this.userComment = userComment;
        this.postedAt = postedAt;
    }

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

    /**
     * Stores the time as a Long, replacing any placeholder.
     */
    public void setPostedAt(long postedAt) {
        this.postedAt = postedAt;
    }

    @Override
    public String toString() {
        return "LiveChatModel{userId='" + userId + "', userName='" + userName + "', userComment='" + userComment
                + "', postedAt=" + postedAt + '}';
    }
}

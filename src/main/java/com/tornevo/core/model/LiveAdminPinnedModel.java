package com.tornevo.core.model;

/**
 * A message the class's admin posted in the realtime database: pinstatus "1" pins it over the chat,
 * "0" shows it as a chat row; the admin's user id is "-1".
 */
public class LiveAdminPinnedModel extends LiveChatModel {

    private String pinstatus;

    public String getPinstatus() {
        return pinstatus;
    }
}

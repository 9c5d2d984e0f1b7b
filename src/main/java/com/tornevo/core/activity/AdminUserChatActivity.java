/*
 * BaseActivity's onCreate runs first; then the chat layout is set and the title is taken from a
 * string resource.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.future_ias.R;

import base.BaseActivity;

/**
 * The Help Chat screen.
 */
public class AdminUserChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_user_chat);
        setTitle(R.string.admin_user_chat_screen_title);
    }
}

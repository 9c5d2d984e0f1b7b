package com.tornevo.core.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.tornevo.future_ias.R;

import base.BaseActivity;

/**
 * A test being attempted (extras "title", "testid"), section by section: the section under way is
 * open, and the other sections are locked (their touch listeners eat the touch and say so, at most
 * once a second between them: isActive).
 */
public class TestActivity extends BaseActivity {

    /** False for a second after a locked section's message, so the next touch shows none. */
    public boolean isActive = true;
    /** The screen as a Context, for the section listeners' messages. */
    public Context self;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        setContentView(R.layout.activity_test);
        ((TextView) findViewById(R.id.test_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.section_1).setOnTouchListener(new TestSection1TouchListener(this));
        findViewById(R.id.section_3).setOnTouchListener(new TestSection3TouchListener(this));
    }
}

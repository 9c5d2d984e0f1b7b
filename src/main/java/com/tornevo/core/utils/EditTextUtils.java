package com.tornevo.core.utils;

import android.widget.EditText;

/**
 * Text helper: the length of what a field holds.
 */
public final class EditTextUtils {

    public static int textLength(EditText editText) {
        return editText.getText().toString().length();
    }
}

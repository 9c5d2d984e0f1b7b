package com.amplifyframework.devmenu;

import android.widget.EditText;

/**
 * The app's own text helper placed in this package, like i_2: the length of what a field holds.
 */
public final class c_2 {

    public static int a(EditText editText) {
        return editText.getText().toString().length();
    }
}

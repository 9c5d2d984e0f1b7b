package services;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import b3.UserSession;

/** What the services tests share: the signed-in user the API stand-in knows, and finding a shown text. */
final class Services {

    private Services() {
    }

    /** Signs in the API stand-in's user (Aditi Sharma, id 1) as sign-in keeps her. */
    static void signIn(Context context) {
        UserSession session = new UserSession(context);
        session.setUserId("1");
        session.setName("Aditi Sharma");
        session.setEmail("aditi@example.com");
        session.setPhone("9876543210");
        session.setAppCategory("1");
    }

    /** The text view under root that shows the text, or null. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

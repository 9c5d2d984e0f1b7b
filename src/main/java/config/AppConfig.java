package config;

import android.view.View;
import android.view.ViewGroup;

/**
 * App-wide flags, and the child lookup that the screens' view bindings use.
 */
public class AppConfig {

    /** While set, screens add FLAG_SECURE: no screenshots or screen recording. */
    public static boolean secureScreen;

    /** The first view with the given id among the root's children and their descendants. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}

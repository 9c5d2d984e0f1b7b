package common;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Puts a fragment into a screen's container.
 */
public class FragmentHelper {

    /** Adds the fragment to the container under the tag. */
    public static void addFragment(Activity activity, int containerId, Fragment fragment, String tag) {
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag).commit();
    }
}

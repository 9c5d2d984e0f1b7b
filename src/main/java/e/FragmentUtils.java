package e;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment helper of the app: shows a fragment in a container of the activity.
 */
public class FragmentUtils {

    /** Replaces what the container shows with the fragment, under the tag. */
    public static void replaceFragment(FragmentActivity activity, int containerId, Fragment fragment, String tag) {
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).commit();
    }
}

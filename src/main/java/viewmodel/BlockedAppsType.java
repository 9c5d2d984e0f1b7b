package viewmodel;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The Gson type of the stored blocked-app list ("BLOCKED_APP_LIST"): a list of package names.
 */
public class BlockedAppsType extends TypeToken<ArrayList<String>> {

    public final Type type;

    public BlockedAppsType(PaidCourseViewModel viewModel) {
        type = getType();
    }
}

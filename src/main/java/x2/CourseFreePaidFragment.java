package x2;

import android.os.Bundle;

/**
 * The free and paid courses on sale, with their prices.
 */
public class CourseFreePaidFragment extends CourseListFragment {

    @Override
    protected void load(Bundle args) {
        args.putString("title", "Free and paid courses");
        super.load(args);
    }
}

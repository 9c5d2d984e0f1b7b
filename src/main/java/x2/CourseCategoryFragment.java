package x2;

import com.tornevo.core.model.CourseCategoryItem;

/**
 * The courses of one exam category, by its name or by its category item.
 */
public class CourseCategoryFragment extends CourseListFragment {

    public CourseCategoryFragment() {
    }

    public CourseCategoryFragment(String category) {
        setArguments(arguments(category, category, null, null));
    }

    public CourseCategoryFragment(CourseCategoryItem item) {
        this(item.getExamCategory() != null ? item.getExamCategory() : item.getExamName());
    }
}

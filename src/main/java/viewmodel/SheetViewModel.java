package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tornevo.core.model.CourseModel;

/**
 * The course whose purchase sheet is open on the main screen; load(null) closes the matter.
 */
public class SheetViewModel extends ViewModel {

    public final MutableLiveData<CourseModel> sheetCourse = new MutableLiveData<>();

    public void load(CourseModel course) {
        sheetCourse.setValue(course);
    }
}

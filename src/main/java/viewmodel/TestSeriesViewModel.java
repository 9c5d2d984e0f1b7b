package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * The test series screens' state.
 */
public class TestSeriesViewModel extends AndroidViewModel {

    public TestSeriesViewModel(@NonNull Application application) {
        super(application);
    }
}

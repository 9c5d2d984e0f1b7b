package d3;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.future_ias.R;

import a3.ApiService;
import a3.RetrofitClient;
import b3.CollectionUtils;

/**
 * The instant-doubts screens' view model: the API they report to, whether the device is online,
 * and the messages for their errors (1001: no network).
 */
public class InstantDoubtsViewModel extends AndroidViewModel {

    /** No network, so nothing was sent. */
    public static final int ERROR_OFFLINE = 1001;

    public final ApiService api = RetrofitClient.getInstance().getApi();

    public InstantDoubtsViewModel(@NonNull Application application) {
        super(application);
    }

    public boolean isOnline() {
        return CollectionUtils.isNetworkAvailable(getApplication());
    }

    /** Tells the user what went wrong. */
    public void handleError(Activity activity, int code) {
        Toast.makeText(activity, code == ERROR_OFFLINE ? R.string.no_internet_connection : R.string.server_not_responding,
                Toast.LENGTH_SHORT).show();
    }
}

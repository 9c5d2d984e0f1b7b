package base;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import b3.UserSession;

/**
 * The base of the app's fragments: the host's context and the app's preferences, set on attach.
 */
public class BaseFragment extends Fragment {

    public Context context;
    public SharedPreferences prefs;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.prefs = context.getSharedPreferences(UserSession.PREFERENCES, Context.MODE_PRIVATE);
    }
}

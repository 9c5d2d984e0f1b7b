package viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import b3.UserSession;

/**
 * A view model that keeps its state in the app's preferences (UserSession.PREFERENCES); callers
 * may write through its editor and commit.
 */
public class PurchaseStore extends AndroidViewModel {

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PurchaseStore(@NonNull Application application) {
        super(application);
        preferences = application.getSharedPreferences(UserSession.PREFERENCES, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}

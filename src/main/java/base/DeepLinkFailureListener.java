package base;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import timber.log.Timber;

/**
 * Logs a dynamic link that could not be resolved, then goes on through the launcher's routing as a
 * link without a course does.
 */
public class DeepLinkFailureListener implements OnFailureListener {

    private final Activity activity;

    public DeepLinkFailureListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Timber.w(e, "getDynamicLink:onFailure");
        new DeepLinkSuccessListener(activity).onSuccess(null);
    }
}

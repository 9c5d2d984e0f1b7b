package base;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import timber.log.Timber;

/**
 * Logs a dynamic link that could not be resolved.
 */
public class DeepLinkFailureListener implements OnFailureListener {

    public static final DeepLinkFailureListener INSTANCE = new DeepLinkFailureListener();

    @Override
    public void onFailure(@NonNull Exception e) {
        Timber.w(e, "getDynamicLink:onFailure");
    }
}

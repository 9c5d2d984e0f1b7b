package initialization;

import android.content.Context;

/**
 * Keeps the application context for the app's own helpers that have no context of their own.
 */
public final class ContextInitializer {

    /** The application context, set once by Appx.onCreate; null before that. */
    public static Context context;

    private ContextInitializer() {
    }

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }
}

package viewmodel;

import listener.LiveVideoListener;

/**
 * The answer of the app's own live-qualities call; handled as VideoQualitiesCallback handles the
 * other host's.
 */
public class LiveVideoFetchCallback extends VideoQualitiesCallback {

    public LiveVideoFetchCallback(LiveVideoViewModel viewModel, LiveVideoListener listener) {
        super(viewModel, listener);
    }
}

/*
 * Passes a live video's quality options to the screen's listener. It sends the body's data list on
 * a successful answer that has one, and an empty list in every other case, including a failed
 * call. So for each call the listener gets exactly one list, never null.
 */
package viewmodel;

import androidx.annotation.NonNull;

import com.tornevo.core.model.LiveVideoQualitiesResponse;

import java.util.ArrayList;

import listener.LiveVideoListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Hands the qualities of a live video, as the API lists them, to the screen; none on an error.
 */
public class VideoQualitiesCallback implements Callback<LiveVideoQualitiesResponse> {

    public final LiveVideoViewModel viewModel;
    public final LiveVideoListener listener;

    public VideoQualitiesCallback(LiveVideoViewModel viewModel, LiveVideoListener listener) {
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onResponse(@NonNull Call<LiveVideoQualitiesResponse> call, @NonNull Response<LiveVideoQualitiesResponse> response) {
        LiveVideoQualitiesResponse body = response.body();
        // An empty list, rather than null, means no qualities, so the listener can fill its
        // options without a null check.
        listener.setQualityOptions(response.isSuccessful() && body != null && body.getData() != null ? body.getData() : new ArrayList<>());
    }

    @Override
    public void onFailure(@NonNull Call<LiveVideoQualitiesResponse> call, @NonNull Throwable t) {
        Timber.d("video qualities: %s", t.getMessage());
        listener.setQualityOptions(new ArrayList<>());
    }
}

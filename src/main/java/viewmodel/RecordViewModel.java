package viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.activity.WebViewActivity;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllRecordYoutubeClassModel;
import com.tornevo.core.model.ProgressiveResponse;
import com.tornevo.future_ias.R;

import a3.RetrofitClient;
import b3.CollectionUtils;
import listener.VideoCallback;
import listener.VideoListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The recorded class the user chose (kept for the player screen that opens next), and the
 * fetching and opening of a record's video, link or file.
 */
public class RecordViewModel extends AndroidViewModel {

    /** Open the link in the app's web page. */
    public static final int VIEW_IN_APP = 0;

    private static AllRecordModel selectedRecord;

    public RecordViewModel(@NonNull Application application) {
        super(application);
    }

    public void setSelectedRecord(AllRecordModel record) {
        selectedRecord = record;
    }

    public AllRecordModel getSelectedRecord() {
        return selectedRecord;
    }

    /** Fetches the video's progressive files; the callback gets them when there are any. */
    public void fetchVideoDetails(String videoId, VideoCallback callback, VideoListener listener) {
        listener.toggleProgress(true);
        RetrofitClient.getInstance().getApi().getVideoDetails(videoId).enqueue(new Callback<ProgressiveResponse>() {
            @Override
            public void onResponse(Call<ProgressiveResponse> call, Response<ProgressiveResponse> response) {
                listener.toggleProgress(false);
                if (response.isSuccessful() && response.body() != null && !CollectionUtils.isEmpty(response.body().getData())) {
                    callback.onVideoDetails(response.body().getData());
                } else {
                    toast(R.string.no_response_from_server_try_again_later);
                }
            }

            @Override
            public void onFailure(Call<ProgressiveResponse> call, Throwable t) {
                listener.toggleProgress(false);
                toast(R.string.server_not_responding);
            }
        });
    }

    /** Opens a link: VIEW_IN_APP in the app's web page (whose Back returns here), any other view type in another app. */
    public void openUrl(Activity activity, String url, int viewType) {
        if (CollectionUtils.isEmpty(url)) {
            Toast.makeText(activity, R.string.no_data_available, Toast.LENGTH_SHORT).show();
            return;
        }
        if (viewType == VIEW_IN_APP) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("goBack", true);
            activity.startActivity(intent);
        } else {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, R.string.no_app_to_open_link, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Opens a free-course record that is not a video: its PDF, else its file link. */
    public void openRecord(Activity activity, AllRecordYoutubeClassModel record) {
        String pdf = record.getPdf_link();
        openUrl(activity, CollectionUtils.isEmpty(pdf) ? record.getFile_link() : pdf, VIEW_IN_APP);
    }

    private void toast(int message) {
        Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show();
    }

    /** The chosen record, for the view models that share this store. */
    public static AllRecordModel currentRecord() {
        return selectedRecord;
    }
}

/*
 * Listens to a live class's status node and closes the activity with a toast once the value reads
 * "0". Any other value, or no value, leaves the screen open, and a cancelled listen is only
 * logged.
 */
package viewmodel;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.tornevo.future_ias.R;

import timber.log.Timber;

/**
 * Hears videoStatus/{chatId}: when the class's status turns "0" (ended) the live screen closes.
 */
public class VideoStatusListener implements ValueEventListener {

    public final LiveVideoViewModel viewModel;
    public final Activity activity;

    public VideoStatusListener(LiveVideoViewModel viewModel, Activity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        Object status = snapshot.getValue();
        Timber.d("videoStatus %s: %s", snapshot.getKey(), status);
        // Comparing through String.valueOf matches both the string "0" and a number 0 read back as
        // a Long, since each prints as "0"; a null value is excluded first.
        if (status != null && "0".equals(String.valueOf(status))) {
            Toast.makeText(activity, R.string.live_class_ended, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        Timber.d("videoStatus: %s", error.getMessage());
    }
}

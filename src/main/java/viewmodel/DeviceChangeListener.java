/*
 * Reacts to each change of the user's Realtime Database node, whose children are checked for this
 * device's id. If the node exists, lacks that id and the user id is not "-1", the activity shows a
 * notice and logs out. Listener errors are only logged.
 */
package viewmodel;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import b3.CollectionUtils;
import base.BaseActivity;
import timber.log.Timber;

/**
 * Watches users/{userId}: once another device is recorded for the user, this one is signed out.
 */
public class DeviceChangeListener implements ValueEventListener {

    private final PaymentViewModel viewModel;
    private final BaseActivity activity;

    public DeviceChangeListener(PaymentViewModel viewModel, BaseActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        String deviceId = CollectionUtils.getDeviceId(viewModel.application);
        // Returns early when the node is missing, when it already holds this device's id, or when
        // the stored user id is "-1".
        if (!snapshot.exists() || snapshot.hasChild(deviceId) || viewModel.loginManager.getUserId().equals("-1")) {
            return;
        }
        Timber.d("Device change: user %s signed in on another device", viewModel.loginManager.getUserId());
        // A finishing activity is skipped, so no toast or logout reaches a screen that is already
        // closing.
        if (!activity.isFinishing()) {
            Toast.makeText(activity, "You are signed in on another device", Toast.LENGTH_LONG).show();
            activity.logout();
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        Timber.d("Device change listener cancelled: %s", error.getMessage());
    }
}

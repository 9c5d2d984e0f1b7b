/*
 * Handles one read result from Firebase. If the snapshot exists, nothing is written. Otherwise it
 * writes a single-entry map from this device's id to the current time under the user's node in the
 * view model's users reference. A cancelled read is only logged.
 */
package ui;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

import b3.CollectionUtils;
import timber.log.Timber;
import viewmodel.PaymentViewModel;

/**
 * The single-device check at users/{userId}/{deviceId}: when this device is not the one recorded
 * for the user, it becomes the one (any other device is signed out by DeviceChangeListener).
 */
public class DeviceCheckListener implements ValueEventListener {

    private final PaymentViewModel viewModel;

    /**
     * The activity argument is not stored. Only the view model is kept, because it supplies the
     * login manager, application and users reference that the write needs.
     */
    public DeviceCheckListener(PaymentViewModel viewModel, Activity activity) {
        this.viewModel = viewModel;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // An existing snapshot ends the check without writing anything.
        if (snapshot.exists()) {
            Timber.d("Device check: this device is the user's device");
            return;
        }
        String userId = viewModel.loginManager.getUserId();
        String deviceId = CollectionUtils.getDeviceId(viewModel.application);
        Map<String, Object> device = new HashMap<>();
        device.put(deviceId, System.currentTimeMillis());
        Timber.d("Device check: recording %s as the device of user %s", deviceId, userId);
        // setValue replaces the whole child at the user id. Afterwards only this device's id
        // remains there, and any id written before is removed.
        viewModel.usersReference.child(userId).setValue(device);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        // A cancelled read only logs, and no device is recorded.
        Timber.d("Device check cancelled: %s", error.getMessage());
    }
}

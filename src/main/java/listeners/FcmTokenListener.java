package listeners;

import androidx.lifecycle.MutableLiveData;

import b3.UserSession;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Receives the FCM token that MyFirebaseMessagingService.fetchFcmToken asked for: keeps it in the
 * session and hands it to the LiveData.
 */
public class FcmTokenListener implements OnSuccessListener<String> {

    private final MutableLiveData<String> data;

    public FcmTokenListener(MutableLiveData<String> data) {
        this.data = data;
    }

    @Override
    public void onSuccess(String token) {
        UserSession.getInstance().setFcmToken(token);
        data.setValue(token);
    }
}

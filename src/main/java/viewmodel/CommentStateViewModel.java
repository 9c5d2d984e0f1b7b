package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * Whether the user may comment in live chats: the app-wide setting COMMENT_DISABLED ("1" turns
 * comments off), kept in the preferences with the API's other settings.
 */
public class CommentStateViewModel extends PurchaseStore {

    public CommentStateViewModel(@NonNull Application application) {
        super(application);
    }

    public boolean isCommentDisabled() {
        return "1".equals(preferences.getString("COMMENT_DISABLED", "0"));
    }
}

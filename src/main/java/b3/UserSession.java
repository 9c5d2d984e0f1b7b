package b3;

import android.content.Context;
import android.content.SharedPreferences;

import com.tornevo.core.Appx;

/**
 * The signed-in user, kept in the app's preferences. A user id of "-1" means nobody is signed in.
 */
public class UserSession {

    public static final String PREFERENCES = "future_ias";

    public final Context context;
    public final SharedPreferences preferences;

    public UserSession(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static UserSession getInstance() {
        return new UserSession(Appx.appContext);
    }

    public String getUserId() {
        return preferences.getString("USER_ID", "-1");
    }

    public void setUserId(String userId) {
        preferences.edit().putString("USER_ID", userId).apply();
    }

    public String getName() {
        return preferences.getString("NAME", "");
    }

    public void setName(String name) {
        preferences.edit().putString("NAME", name).apply();
    }

    public String getEmail() {
        return preferences.getString("EMAIL", "");
    }

    public void setEmail(String email) {
        preferences.edit().putString("EMAIL", email).apply();
    }

    public String getPhone() {
        return preferences.getString("PHONE", "");
    }

    public void setPhone(String phone) {
        preferences.edit().putString("PHONE", phone).apply();
    }

    /** The ids of the chosen exam categories, comma-separated; "-1" while none is chosen. */
    public String getAppCategory() {
        return preferences.getString("APP_CATEGORY", "-1");
    }

    public void setAppCategory(String appCategory) {
        preferences.edit().putString("APP_CATEGORY", appCategory).apply();
    }

    public String getFcmToken() {
        return preferences.getString("FCM_TOKEN", "");
    }

    public void setFcmToken(String fcmToken) {
        preferences.edit().putString("FCM_TOKEN", fcmToken).apply();
    }

    /** Unread push notifications; the messaging service counts them as "unreadNotification". */
    public int getNotificationCount() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context).getInt("unreadNotification", 0);
    }

    /** A notification opens the launcher (which routes) rather than its item while nobody is signed in. */
    public boolean shouldOpenSplash() {
        return getUserId().equals("-1");
    }

    /** Whether recorded videos play in ExoPlayer (the default) rather than the YouTube view. */
    public boolean isExoPlayerEnabled() {
        return preferences.getBoolean("EXO_PLAYER_ENABLED", true);
    }

    /** The text of the moving watermark over a live class: the user's phone, else the email. */
    public String getWatermark() {
        return getPhone().isEmpty() ? getEmail() : getPhone();
    }
}

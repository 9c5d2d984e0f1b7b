/*
 * Receives Firebase Cloud Messaging data messages, turns each into a system notification and keeps
 * a JSON history of them in shared preferences under NOTIFICATION_LIST. onMessageReceived copies
 * payload keys into a NotificationData record and the instance fields, picks a target screen from
 * the item type, and builds the notification, which is silent and low priority when a stored entry
 * matches. The notification is posted at once through showNotification, or after Glide loads the
 * image, through NotificationImageTarget. getNotificationList reads sharedPrefs, so it works only
 * after onMessageReceived has set that field. onNewToken and fetchFcmToken deal with the device
 * token.
 */
package com.tornevo.core.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.lifecycle.MutableLiveData;

import b3.CollectionUtils;
import b3.UserSession;

import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;

import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.activity.SliderTestSeriesActivity;
import com.tornevo.core.activity.SplashActivity;
import com.tornevo.core.activity.TimeTableVideoActivity;
import com.tornevo.core.activity.WebViewActivity;
import com.tornevo.core.activity.YoutubePlayerActivity;
import com.tornevo.core.model.SliderModel;
import com.tornevo.future_ias.R;
import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import listeners.FcmTokenListener;


import notification.NotificationData;

import com.google.gson.reflect.TypeToken;

import targets.NotificationImageTarget;

import timber.log.Timber;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Passed to setPriority for first-time notifications; zero is
     * NotificationCompat.PRIORITY_DEFAULT.
     */
    public static final int DEFAULT_PRIORITY = 0;

    /**
     * These three are rebuilt on every incoming message; sharedPrefs must be set before
     * getNotificationList is called.
     */
    public UserSession prefs;
    public SharedPreferences sharedPrefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * The LiveData is returned before the token task completes. It is handed to FcmTokenListener,
     * which is attached only as a success listener, so a failed token lookup leaves it without a
     * value from this method.
     */
    public static MutableLiveData<String> fetchFcmToken() {
        MutableLiveData<String> data = new MutableLiveData<>();
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        firebaseMessaging.getToken().addOnSuccessListener(new FcmTokenListener(data));
        return data;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        prefs = new UserSession(getApplicationContext());

        sharedPrefs = CollectionUtils.getPreferences(getApplication());
        prefsEditor = sharedPrefs.edit();

        // Resets the per-message fields so a key missing from this payload cannot keep a value
        // from the previous message.
        itemId = "";
        url = "";
        itemType = "-1";
        notificationTitle = "";
        imageUrl = "";


        // A message without a data payload is dropped entirely: nothing is posted or stored.
        if (remoteMessage.getData().size() != 0) {
            NotificationData notificationData = new NotificationData();

            try {
                // An id that is not a number is only logged, and notificationId keeps whatever
                // NotificationData starts with.
                if (remoteMessage.getData().containsKey("notification_id")) {
                    notificationData.notificationId = Integer.parseInt(remoteMessage.getData().get("notification_id"));
                }
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
            if (remoteMessage.getData().containsKey("title")) {
                notificationData.title = remoteMessage.getData().get("title");
            }

            if (remoteMessage.getData().containsKey("notification_title")) {
                notificationTitle = remoteMessage.getData().get("notification_title");
            }

            if (remoteMessage.getData().containsKey("body")) {
                notificationData.body = remoteMessage.getData().get("body");
            }

            // Read after body, so when both keys are present textmsg wins.
            if (remoteMessage.getData().containsKey("textmsg")) {
                notificationData.body = remoteMessage.getData().get("textmsg");
            }

            if (remoteMessage.getData().containsKey("itemtype")) {
                itemType = remoteMessage.getData().get("itemtype");
                notificationData.itemType = itemType;
            }
            if (remoteMessage.getData().containsKey("itemid")) {
                itemId = remoteMessage.getData().get("itemid");
                notificationData.itemId = itemId;
            }
            if (remoteMessage.getData().containsKey("url")) {
                url = remoteMessage.getData().get("url");
                notificationData.url = url;
            }

            if (remoteMessage.getData().containsKey("image")) {
                imageUrl = remoteMessage.getData().get("image");
                notificationData.imageUrl = imageUrl;

            }

            notificationData.timestamp = String.valueOf(System.currentTimeMillis());

            // With no notification_title, an itemtype of "0" uses the payload title; any other
            // type, including the default "-1", gets the fixed app name.
            if (CollectionUtils.isBlank(notificationTitle))
                notificationTitle = itemType.equals("0") ? notificationData.title : "Sample Academy";
            notificationData.notificationTitle = notificationTitle;

            // itemId fills both the first and the fourth constructor arguments.
            SliderModel sliderModel = new SliderModel(itemId, imageUrl, itemType, itemId, notificationData.title, url);

            int notificationId = notificationData.notificationId;
            String title = notificationTitle;
            String notificationBody = notificationData.body;
            // This local shadows the field with the same value, so the later blank check and Glide
            // load see the payload image.
            String imageUrl = this.imageUrl;

            // Same notification: already stored, or a stored one has the same id
            boolean sameNotification;
            // Each getNotificationList call parses the stored JSON again. contains relies on
            // NotificationData.equals, and the loop then also matches on notificationId alone.
            if (!CollectionUtils.isEmpty(getNotificationList())) {
                ArrayList<NotificationData> notificationList = getNotificationList();
                sameNotification = notificationList.contains(notificationData);
                if (!sameNotification) {
                    for (NotificationData item : notificationList) {
                        if (item.notificationId == notificationData.notificationId) {
                            sameNotification = true;
                            break;
                        }
                    }
                }
            } else {
                sameNotification = false;
            }
            Timber.d("notificationId : " + notificationId + " , title : " + title + " , sliderModel : " + sliderModel + "sameNotification : " + sameNotification);


            // The incremented unread count is written to the default preferences under
            // "unreadNotification".
            int unreadCount = prefs.getNotificationCount() + 1;
            PreferenceManager.getDefaultSharedPreferences(prefs.context).edit().putInt("unreadNotification", unreadCount).apply();

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Splash is the fallback target; NEW_TASK is needed to start an activity from a
            // service, and CLEAR_TASK drops any existing task stack.
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Unless the splash must open, the type flag chooses the target screen. Unknown type
            // numbers, and a type that is not a number, keep the splash intent.
            if (!prefs.shouldOpenSplash()) {
                Timber.d("Slider Model : %s", sliderModel.toString());
                // A null type flag becomes the string "null", fails the digits-only regex and is
                // switched as 0, which falls to default.
                switch (String.valueOf(sliderModel.getTypeflag()).matches("\\d+") ? Integer.parseInt(sliderModel.getTypeflag()) : 0) {
                    case 1: {
                        // Course target gets type, id and url; the test-series case below sends no
                        // url, and the timetable case sends only the flag.
                        intent = new Intent(this, SliderCourseActivity.class);
                        intent.putExtra("type", sliderModel.getTypeflag());
                        intent.putExtra("id", sliderModel.getItemid());
                        intent.putExtra("url", sliderModel.getUrl());
                        intent.putExtra("is_notification", true);
                        break;
                    }
                    case 2: {
                        intent = new Intent(this, SliderTestSeriesActivity.class);
                        intent.putExtra("type", sliderModel.getTypeflag());
                        intent.putExtra("id", sliderModel.getItemid());
                        intent.putExtra("is_notification", true);
                        break;
                    }
                    case 10: {
                        intent = new Intent(this, TimeTableVideoActivity.class);
                        intent.putExtra("is_notification", true);
                        break;
                    }
                    case 3: {
                        intent = new Intent(this, YoutubePlayerActivity.class);
                        intent.putExtra("title", sliderModel.getTitle());
                        intent.putExtra("url", sliderModel.getUrl());
                        intent.putExtra("is_notification", true);
                        break;
                    }
                    case 4: {
                        intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("url", sliderModel.getUrl());
                        intent.putExtra("is_notification", true);

                        break;
                    }
                    default:
                        break;

                }
            }
            // The channel id used here must match the channel created and set for Android 8 and
            // later.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "future_ias");
            notificationBuilder.setSmallIcon(R.drawable.ic_notification_icon);
            notificationBuilder.setColor(ContextCompat.getColor(this, R.color.app_color));

            // A repeat is posted silently at low priority, while a new one keeps default priority
            // and plays the default notification sound.
            if (sameNotification) {
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(notificationBody);
                notificationBuilder.setPriority(Notification.PRIORITY_LOW);
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle());
                notificationBuilder.setSilent(true);
                notificationBuilder.setAutoCancel(true);
            } else {
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(notificationBody);
                notificationBuilder.setPriority(DEFAULT_PRIORITY);
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle());
                notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                notificationBuilder.setAutoCancel(true);
            }

            // The notificationId is the request code, so each id gets its own PendingIntent.
            // FLAG_UPDATE_CURRENT gives a repeated id the extras of the newest message.
            // Android 12 and later require a mutability flag, which FLAG_IMMUTABLE supplies.
            notificationBuilder.setContentIntent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.getActivity(this, notificationId, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) :
                    PendingIntent.getActivity(this, notificationId, intent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));
            // Creating a channel that already exists does not change its importance, so the first
            // creation fixes it at IMPORTANCE_HIGH.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("future_ias", "sample_academy", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setShowBadge(true);

                // The badge number comes from UserSession's count.
                notificationBuilder.setNumber(prefs.getNotificationCount());

                notificationManager.createNotificationChannel(notificationChannel);
                notificationBuilder.setChannelId("future_ias");
            }

            // With an image, posting is left to NotificationImageTarget once Glide delivers the
            // bitmap asynchronously; without one, it is posted immediately.
            if (!CollectionUtils.isBlank(imageUrl)) {
                Glide
                        .with(this)
                        .asBitmap()
                        .load(imageUrl)
                        .into(new NotificationImageTarget(this, notificationBuilder, notificationId, notificationManager));
            } else {
                showNotification(notificationId, notificationBuilder, notificationManager);
            }


            //Adding notification to list only if not exists
            ArrayList<NotificationData> notificationDataArrayList = getNotificationList();
            // This check matches stored entries by id alone, so a new message reusing a stored id
            // updates nothing in the history.
            int id = notificationData.notificationId;
            NotificationData notification = null;
            for (NotificationData item : getNotificationList()) {
                if (id == item.notificationId) {
                    notification = item;
                    break;
                }
            }

            if (notification == null) {
                notificationDataArrayList.add(notificationData);
            }
            prefsEditor.putString("NOTIFICATION_LIST", new Gson().toJson(notificationDataArrayList));
            // commit writes synchronously, so the list is saved before the method returns.
            prefsEditor.commit();
        }
    }

    @Override
    public void onNewToken(String token) {
        // The flag is set before the token is stored.
        PreferenceManager.getDefaultSharedPreferences(UserSession.getInstance().context)
                .edit()
                .putBoolean("isTokenChanged", true)
                .apply();
        UserSession.getInstance().setFcmToken(token);
    }

    /**
     * Returns a new list on every call. A missing key passes null to Gson, which returns null, and
     * that becomes an empty list.
     */
    public final ArrayList<NotificationData> getNotificationList() {
        Type type = new TypeToken<ArrayList<NotificationData>>() {
        }.getType();
        ArrayList<NotificationData> notificationDataArrayList = new Gson().fromJson(sharedPrefs.getString("NOTIFICATION_LIST", null), type);
        return notificationDataArrayList == null ? new ArrayList<>() : notificationDataArrayList;
    }

    /**
     * Set from the current message in onMessageReceived; they start null until the first message.
     */
    public String notificationTitle;
    public String itemId;
    public String itemType;
    public String url;
    public String imageUrl;

    /**
     * Posting again with the same id replaces the notification already shown under that id.
     */
    public void showNotification(int notificationId, NotificationCompat.Builder notificationBuilder, NotificationManager notificationManager) {
        notificationManager.notify(notificationId, notificationBuilder.build());
    }
}

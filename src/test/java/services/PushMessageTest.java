/*
 * Tests the Firebase messaging service. Each message posts a notification under its
 * notification_id, and its itemtype chooses the screen a tap opens. Messages are also stored for
 * NotificationActivity's inbox, with one entry per id, and MainActivity's unread count comes from
 * them. Token refresh and the web page that notifications open are also covered. Itemtype 4 opens
 * WebViewActivity with the url. Itemtype 1 opens SliderCourseActivity with the item id and an
 * is_notification flag.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b3.UserSession;

import com.google.firebase.messaging.RemoteMessage;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.NotificationActivity;
import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.activity.SplashActivity;
import com.tornevo.core.activity.WebViewActivity;
import com.tornevo.core.firebase.MyFirebaseMessagingService;
import com.tornevo.future_ias.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import start.Host;

/** Push messages become notifications, the inbox (newest first, a tap opens its item) and its unread count; the web page they open. */
public class PushMessageTest extends Services {

    private static final String NOTICE = "https://futureias.example/notices/7";

    @Test
    public void messagesPostNotificationsThatOpenTheirItemAndAreCounted() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // This message is sent twice. The second copy must not add another inbox entry, as the
        // count of 2 below shows.
        RemoteMessage notice = message("7", "4", "").addData("url", NOTICE).addData("notification_title", "Future IAS").build();
        service.onMessageReceived(notice);
        service.onMessageReceived(message("8", "1", "101").build());
        service.onMessageReceived(notice);

        NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        // Notifications are kept by id, so notification 7 is the one posted for the notice.
        Notification posted = shadowOf(manager).getNotification(7);
        assertEquals("Future IAS", String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Results are out", String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT)));
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(WebViewActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(NOTICE, tap.getStringExtra("url"));
        tap = shadowOf(shadowOf(manager).getNotification(8).contentIntent).getSavedIntent();
        assertEquals(SliderCourseActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("101", tap.getStringExtra("id"));
        assertTrue(tap.getBooleanExtra("is_notification", false));
        // Three messages arrive but only two ids, and the list holds one entry for each id.
        assertEquals(2, service.getNotificationList().size());

        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = inbox.findViewById(R.id.content_list);
        // The first row opens message 8, so the repeated id 7 did not move ahead of it in the
        // newest-first order.
        assertEquals(2, list.getChildCount());
        assertEquals("Results are out", text(list.getChildAt(1), R.id.row_detail));
        list.getChildAt(0).performClick();
        tap = started();
        assertEquals(SliderCourseActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("101", tap.getStringExtra("id"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        // The count shows 3, one for each message received, even though the inbox has two rows.
        assertEquals("3", ((TextView) main.findViewById(R.id.notification_count)).getText().toString());

        service.onNewToken("fcm-token-2");
        assertEquals("fcm-token-2", new UserSession(app).getFcmToken());
        // A new token is saved to the session, and the default preferences mark it as changed.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isTokenChanged", false));

        // A new message with an existing id replaces that notification, and its tap now opens the
        // new url.
        service.onMessageReceived(message("7", "4", "").addData("url", NOTICE + "/corrected").build());
        tap = shadowOf(shadowOf(manager).getNotification(7).contentIntent).getSavedIntent();
        assertEquals(NOTICE + "/corrected", tap.getStringExtra("url"));
    }

    @Test
    public void webPageLoadsItsUrlAndBackGoesWhereItsExtrasSay() {
        WebViewActivity page = web(new Intent().putExtra("url", NOTICE).putExtra("is_notification", true));
        assertEquals(NOTICE, shadowOf(page.webView).getLastLoadedUrl());
        // With is_notification set, back starts SplashActivity. With no flag, back starts
        // MainActivity. With goBack, back only finishes the page and starts nothing.
        page.onBackPressed();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        web(new Intent().putExtra("url", NOTICE)).onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        page = web(new Intent().putExtra("url", NOTICE).putExtra("goBack", true));
        page.onBackPressed();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(page.isFinishing());
    }

    private static RemoteMessage.Builder message(String id, String itemType, String itemId) {
        // Each message has the same title and body and differs only in id, item type and item id.
        // The title and body are what the checks read back.
        return new RemoteMessage.Builder("555010000000@fcm.googleapis.com").addData("notification_id", id)
                .addData("title", "Prelims 2025").addData("body", "Results are out").addData("itemtype", itemType).addData("itemid", itemId);
    }

    private static WebViewActivity web(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }
}

/*
 * Lists the notifications that the messaging service stored in preferences, newest first, showing
 * each one's title and body. A tap maps the notification's item type to a screen and starts it.
 * Every screen gets the same extras, plus a flag marking it as opened from a notification. Nothing
 * is fetched from the network.
 */
package fragments;

import android.content.Intent;

import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.activity.SliderTestSeriesActivity;
import com.tornevo.core.activity.TimeTableVideoActivity;
import com.tornevo.core.activity.WebViewActivity;
import com.tornevo.core.activity.YoutubePlayerActivity;
import com.tornevo.core.firebase.MyFirebaseMessagingService;
import com.tornevo.future_ias.R;

import java.util.Collections;
import java.util.List;

import b3.CollectionUtils;
import notification.NotificationData;

/**
 * The stored notifications (title and body), newest first; a tap opens the screen the
 * notification's item type names, with the extras its posted notification's tap gives.
 */
public class NotificationFragment extends ApiListFragment<NotificationData> {

    @Override
    protected String title() {
        return getString(R.string.notification_title);
    }

    @Override
    protected void load() {
        MyFirebaseMessagingService store = new MyFirebaseMessagingService();
        // A service object is made here only to read its stored list, so its preferences must be
        // set by hand before getNotificationList() is called.
        store.sharedPrefs = CollectionUtils.getPreferences(requireContext());
        List<NotificationData> notifications = store.getNotificationList();
        // Reversing the stored order in place puts the last-stored notification first.
        Collections.reverse(notifications);
        show(notifications);
    }

    @Override
    public String titleOf(NotificationData item) {
        return item.title;
    }

    @Override
    public String detailOf(NotificationData item) {
        return item.body;
    }

    @Override
    public void onItemClick(NotificationData item) {
        Class<?> screen;
        // String.valueOf lets any item type, even null, be matched as text. For example, 10 maps
        // to TimeTableVideoActivity, while an unknown type such as 5 returns without opening
        // anything.
        switch (String.valueOf(item.itemType)) {
            case "1":
                screen = SliderCourseActivity.class;
                break;
            case "2":
                screen = SliderTestSeriesActivity.class;
                break;
            case "3":
                screen = YoutubePlayerActivity.class;
                break;
            case "4":
                screen = WebViewActivity.class;
                break;
            case "10":
                screen = TimeTableVideoActivity.class;
                break;
            default:
                return;
        }
        startActivity(new Intent(requireActivity(), screen).putExtra("type", item.itemType).putExtra("id", item.itemId)
                .putExtra("title", item.title).putExtra("url", item.url).putExtra("is_notification", true));
    }
}

package base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.SplashActivity;

/**
 * Routes a resolved dynamic link: its parameters (such as "course") go to the "IS_DEEP_LINK"
 * preferences with isdeeplink "true", where the course screens read them. A link naming a course
 * opens the course page as a deep link; any other goes on through the launcher's routing.
 */
public class DeepLinkSuccessListener implements OnSuccessListener<PendingDynamicLinkData> {

    private final Activity activity;

    public DeepLinkSuccessListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PendingDynamicLinkData data) {
        Uri link = data == null ? null : data.getLink();
        if (link != null) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("IS_DEEP_LINK", Context.MODE_PRIVATE).edit();
            editor.putString("isdeeplink", "true");
            for (String name : link.getQueryParameterNames()) {
                editor.putString(name, link.getQueryParameter(name));
            }
            editor.apply();
        }
        Intent intent = new Intent(activity, SplashActivity.class);
        if (link != null && link.getQueryParameter("course") != null) {
            intent = new Intent(activity, CourseActivity.class).putExtra("isdeeplink", true);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}

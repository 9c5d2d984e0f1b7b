/*
 * Hands a PDF link to whichever installed app views application/pdf, using an ACTION_VIEW intent.
 * A toast is shown instead when the link is empty or when no app can open it.
 */
package viewmodel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;

import com.tornevo.future_ias.R;

import b3.CollectionUtils;

/**
 * Opens a record's PDF in the device's PDF viewer.
 */
public class EbookViewModel extends ViewModel {

    public void openEbook(Activity activity, String url) {
        if (CollectionUtils.isEmpty(url)) {
            Toast.makeText(activity, R.string.no_data_available, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "application/pdf");
        // startActivity throws ActivityNotFoundException when no app handles the PDF type; the
        // exception is caught here and reported as a toast.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.no_app_to_open_link, Toast.LENGTH_SHORT).show();
        }
    }
}

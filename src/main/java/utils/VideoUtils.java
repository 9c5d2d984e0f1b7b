package utils;

import android.net.Uri;

/**
 * Helpers for video links.
 */
public class VideoUtils {

    /** The thumbnail picture of a YouTube video, from its link or its bare id. */
    public static String getThumbnailUrl(String link) {
        String id = link;
        Uri uri = Uri.parse(link);
        if (uri.getQueryParameter("v") != null) {
            id = uri.getQueryParameter("v");
        } else if (uri.getLastPathSegment() != null) {
            id = uri.getLastPathSegment();
        }
        return "https://img.youtube.com/vi/" + id + "/0.jpg";
    }
}

package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the times the app shows.
 */
public class DateUtils {

    /** A chat message's time (milliseconds since the epoch, as text) as "hh:mm a"; "" if it is no time. */
    public static String formatTime(String millis) {
        try {
            return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException notTime) {
            return "";
        }
    }
}

package b3;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.Html;
import android.text.InputFilter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornevo.core.Appx;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.model.AppCategoryDataModel;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.LiveChatModel;
import com.tornevo.core.model.PaymentDetailsModel;
import com.tornevo.core.model.PurchaseNotificationModel;
import com.tornevo.future_ias.R;

import databinding.PaymentsBottomSheetBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Shared checks and helpers that the screens and models call.
 */
public class CollectionUtils {

    /** True for null, "" and the literal "null" that the API sends for missing values. */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty() || value.equals("null");
    }

    /** The app's preferences file (UserSession.PREFERENCES). */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(UserSession.PREFERENCES, Context.MODE_PRIVATE);
    }

    /** True for a null or empty list. */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** The numbers in a comma-separated text such as "1,3" (blank parts skipped). */
    public static List<Integer> toIntegerList(String text) {
        List<Integer> numbers = new ArrayList<>();
        if (text == null) return numbers;
        for (String part : text.split(",")) {
            if (!part.trim().isEmpty()) numbers.add(Integer.parseInt(part.trim()));
        }
        return numbers;
    }

    /** True when a category is chosen ("-1" is none) and each chosen id is in the list. */
    public static boolean isCategorySelected(String selected, List<AppCategoryDataModel> categories) {
        List<Integer> ids = toIntegerList(selected);
        if (ids.isEmpty() || ids.contains(-1) || isEmpty(categories)) return false;
        List<Integer> available = new ArrayList<>();
        for (AppCategoryDataModel category : categories) {
            available.add(Integer.parseInt(category.getId()));
        }
        return available.containsAll(ids);
    }

    /** The category ids the given user has chosen (none for another user or before a choice). */
    public static List<Integer> getCategoryIds(String userId) {
        UserSession session = UserSession.getInstance();
        List<Integer> ids = session.getUserId().equals(userId) ? toIntegerList(session.getAppCategory()) : new ArrayList<>();
        ids.remove(Integer.valueOf(-1));
        return ids;
    }

    /** True when the given user's choice has changed from none to categories the list holds. */
    public static boolean hasCategoriesChanged(String userId, List<AppCategoryDataModel> categories) {
        UserSession session = UserSession.getInstance();
        return session.getUserId().equals(userId) && isCategorySelected(session.getAppCategory(), categories);
    }

    /** The names of the user's courses, as the app stored them ("COURSE_NAMES", a JSON array). */
    public static List<String> getCourseNames() {
        String json = getPreferences(Appx.appContext).getString("COURSE_NAMES", null);
        List<String> names = json == null ? null
                : new Gson().fromJson(json, new TypeToken<List<String>>() { }.getType());
        return names == null ? new ArrayList<>() : names;
    }

    /** The folder that holds the given user's downloaded videos (created when missing). */
    public static String formatForDownload(String userId, Context context) {
        File folder = new File(context.getFilesDir(), "downloads/" + userId);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /** A string resource of the app. */
    public static String getString(int resId) {
        return Appx.appContext.getString(resId);
    }

    /** Whether the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True for null and for text that is only blanks. */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** The device's Android id ("" when it has none). */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** True for null. */
    public static boolean isNull(Object object) {
        return object == null;
    }

    /** The text with its first letter of each word in capitals. */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) return text;
        StringBuilder builder = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            if (builder.length() > 0) builder.append(' ');
            builder.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return builder.toString();
    }

    /** The main screen, on top of a fresh task. */
    public static Intent getHomeIntent(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /** Whether the course offers a study-material add-on with a price. */
    public static boolean hasStudyMaterial(CourseModel course) {
        return course.getStudyMaterial() != null && !isEmpty(course.getStudyMaterial().getDiscountPrice()) && !"0".equals(course.getStudyMaterial().getDiscountPrice());
    }

    /** Whether the course offers a book add-on with a price. */
    public static boolean hasBook(CourseModel course) {
        return course.getBookModel() != null && !isEmpty(course.getBookModel().getPrice()) && !"0".equals(course.getBookModel().getPrice());
    }

    /** The course's price with its book, in whole rupees. */
    public static String getBookAmount(CourseModel course) {
        return String.valueOf(Integer.parseInt(course.getPrice()) + Integer.parseInt(course.getBookModel().getPrice()));
    }

    /** The course's price with the up-sells ticked on its up-sell sheet (id to discount price), as the sheet's total shows. */
    public static String getUpSellTotal(CourseModel course, Map<String, String> upSells) {
        int total = Integer.parseInt(course.getPrice());
        for (String price : upSells.values()) {
            total += Integer.parseInt(price);
        }
        return String.valueOf(total);
    }

    /** Fills the checkout sheet: title, price (rupees), price kicker and thumbnail. */
    public static void setPaymentDetails(PaymentsBottomSheetBinding binding, PaymentDetailsModel details, String title, double amount) {
        binding.amount = amount;
        ((TextView) binding.itemTitle).setText(title);
        ((TextView) binding.itemPrice).setText("₹ " + (amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount)));
        ((TextView) binding.priceKicker).setText(details.getPriceKicker());
        Glide.with(binding.getRoot().getContext()).load(details.getThumbnail())
                .placeholder(R.drawable.sample_image_placeholder)
                .into((ImageView) binding.thumbnail);
    }

    /** Keeps the item being bought (PURCHASE_NOTIFICATION_MODEL, JSON) for a reminder if it is not finished. */
    public static void savePurchaseNotification(Context context, PurchaseNotificationModel model) {
        getPreferences(context).edit().putString("PURCHASE_NOTIFICATION_MODEL", new Gson().toJson(model)).apply();
    }

    /** Shows HTML text (null as empty) in a text view. */
    public static void setHtmlText(String html, TextView textView) {
        textView.setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_COMPACT));
    }

    /** The discount of a price from its MRP, in whole percent: "(40% off)". */
    public static String discountRange(String mrp, String price) {
        int full = Integer.parseInt(mrp);
        return "(" + (full - Integer.parseInt(price)) * 100 / full + "% off)";
    }

    /** The text, or "" for null. */
    public static String checkNull(String value) {
        return value == null ? "" : value;
    }

    public static boolean isNullOrEmpty(String value) {
        return isEmpty(value);
    }

    /** Whether the course list shows as stacked courses (STACK_COURSES "1" in the app's preferences). */
    public static boolean isStackCoursesEnabled() {
        return "1".equals(getPreferences(Appx.appContext).getString("STACK_COURSES", "0"));
    }

    /** Whether the list is null or has no items. */
    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** Whether live chat is off app-wide: the API's setting CHAT_DISABLED ("1" turns it off). */
    public static boolean isChatDisabled() {
        return "1".equals(getPreferences(Appx.appContext).getString("CHAT_DISABLED", "0"));
    }

    /** The input filters of a chat comment box: a comment is at most 200 characters. */
    public static InputFilter[] getInputFilters() {
        return new InputFilter[]{new InputFilter.LengthFilter(200)};
    }

    /** isNull under the live players' name. */
    public static boolean isEmpty(Object object) {
        return isNull(object);
    }

    /** Sorts chat messages in place by the time they were posted, oldest first (no time counts as 0). */
    public static void prepareList(List<LiveChatModel> messages) {
        messages.sort(Comparator.comparingLong(message -> message.getPostedAt() instanceof Number ? ((Number) message.getPostedAt()).longValue() : 0L));
    }

    /** The recorded-video player reports the link it shows; nothing here needs it. */
    public static void setPlayerLink(String link) {
    }

    /** Makes the app's context known to these helpers (getString) if Appx has not yet. */
    public static void initAppContext(Application application) {
        if (Appx.appContext == null) {
            Appx.appContext = application;
        }
    }

    /** Whether the link is a YouTube one (youtube.com or youtu.be). */
    public static boolean isYoutubeUrl(String link) {
        return link != null && (link.contains("youtube.com/") || link.contains("youtu.be/"));
    }
}

package b3;

/**
 * Shared checks and helpers that the screens and models call.
 */
public class CollectionUtils {

    /** True for null, "" and the literal "null" that the API sends for missing values. */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty() || value.equals("null");
    }

    /** The app's preferences file (UserSession.PREFERENCES). */
    public static android.content.SharedPreferences getPreferences(android.content.Context context) {
        return context.getSharedPreferences(UserSession.PREFERENCES, android.content.Context.MODE_PRIVATE);
    }

    /** True for a null or empty list. */
    public static boolean isEmpty(java.util.List<?> list) {
        return list == null || list.isEmpty();
    }

    /** The numbers in a comma-separated text such as "1,3" (blank parts skipped). */
    public static java.util.List<Integer> toIntegerList(String text) {
        java.util.List<Integer> numbers = new java.util.ArrayList<>();
        if (text == null) return numbers;
        for (String part : text.split(",")) {
            if (!part.trim().isEmpty()) numbers.add(Integer.parseInt(part.trim()));
        }
        return numbers;
    }

    /** True when a category is chosen ("-1" is none) and each chosen id is in the list. */
    public static boolean isCategorySelected(String selected, java.util.List<com.tornevo.core.model.AppCategoryDataModel> categories) {
        java.util.List<Integer> ids = toIntegerList(selected);
        if (ids.isEmpty() || ids.contains(-1) || isEmpty(categories)) return false;
        java.util.List<Integer> available = new java.util.ArrayList<>();
        for (com.tornevo.core.model.AppCategoryDataModel category : categories) {
            available.add(Integer.parseInt(category.getId()));
        }
        return available.containsAll(ids);
    }

    /** The category ids the given user has chosen (none for another user or before a choice). */
    public static java.util.List<Integer> getCategoryIds(String userId) {
        UserSession session = UserSession.getInstance();
        java.util.List<Integer> ids = session.getUserId().equals(userId) ? toIntegerList(session.getAppCategory()) : new java.util.ArrayList<>();
        ids.remove(Integer.valueOf(-1));
        return ids;
    }

    /** True when the given user's choice has changed from none to categories the list holds. */
    public static boolean hasCategoriesChanged(String userId, java.util.List<com.tornevo.core.model.AppCategoryDataModel> categories) {
        UserSession session = UserSession.getInstance();
        return session.getUserId().equals(userId) && isCategorySelected(session.getAppCategory(), categories);
    }

    /** The names of the user's courses, as the app stored them ("COURSE_NAMES", a JSON array). */
    public static java.util.List<String> getCourseNames() {
        String json = getPreferences(com.tornevo.core.Appx.appContext).getString("COURSE_NAMES", null);
        java.util.List<String> names = json == null ? null
                : new com.google.gson.Gson().fromJson(json, new com.google.gson.reflect.TypeToken<java.util.List<String>>() { }.getType());
        return names == null ? new java.util.ArrayList<>() : names;
    }

    /** The folder that holds the given user's downloaded videos (created when missing). */
    public static String formatForDownload(String userId, android.content.Context context) {
        java.io.File folder = new java.io.File(context.getFilesDir(), "downloads/" + userId);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /** A string resource of the app. */
    public static String getString(int resId) {
        return com.tornevo.core.Appx.appContext.getString(resId);
    }

    /** Whether the device has a connected network. */
    public static boolean isNetworkAvailable(android.content.Context context) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True for null and for text that is only blanks. */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** The device's Android id ("" when it has none). */
    public static String getDeviceId(android.content.Context context) {
        String id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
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
    public static android.content.Intent getHomeIntent(android.app.Activity activity) {
        android.content.Intent intent = new android.content.Intent(activity, com.tornevo.core.activity.MainActivity.class);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /** Whether the course offers a study-material add-on with a price. */
    public static boolean hasStudyMaterial(com.tornevo.core.model.CourseModel course) {
        return course.getStudyMaterial() != null && !isEmpty(course.getStudyMaterial().getDiscountPrice()) && !"0".equals(course.getStudyMaterial().getDiscountPrice());
    }

    /** Whether the course offers a book add-on with a price. */
    public static boolean hasBook(com.tornevo.core.model.CourseModel course) {
        return course.getBookModel() != null && !isEmpty(course.getBookModel().getPrice()) && !"0".equals(course.getBookModel().getPrice());
    }

    /** The course's price with its book, in whole rupees. */
    public static String getBookAmount(com.tornevo.core.model.CourseModel course) {
        return String.valueOf(Integer.parseInt(course.getPrice()) + Integer.parseInt(course.getBookModel().getPrice()));
    }

    /** Fills the checkout sheet: title, price (rupees), price kicker and thumbnail. */
    public static void setPaymentDetails(databinding.PaymentsBottomSheetBinding binding, com.tornevo.core.model.PaymentDetailsModel details, String title, double amount) {
        binding.amount = amount;
        ((android.widget.TextView) binding.itemTitle).setText(title);
        ((android.widget.TextView) binding.itemPrice).setText("₹ " + (amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount)));
        ((android.widget.TextView) binding.priceKicker).setText(details.getPriceKicker());
        com.bumptech.glide.Glide.with(binding.getRoot().getContext()).load(details.getThumbnail())
                .placeholder(com.tornevo.future_ias.R.drawable.sample_image_placeholder)
                .into((android.widget.ImageView) binding.thumbnail);
    }

    /** Keeps the item being bought (PURCHASE_NOTIFICATION_MODEL, JSON) for a reminder if it is not finished. */
    public static void savePurchaseNotification(android.content.Context context, com.tornevo.core.model.PurchaseNotificationModel model) {
        getPreferences(context).edit().putString("PURCHASE_NOTIFICATION_MODEL", new com.google.gson.Gson().toJson(model)).apply();
    }

    /** Shows HTML text (null as empty) in a text view. */
    public static void setHtmlText(String html, android.widget.TextView textView) {
        textView.setText(android.text.Html.fromHtml(html == null ? "" : html, android.text.Html.FROM_HTML_MODE_COMPACT));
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
}

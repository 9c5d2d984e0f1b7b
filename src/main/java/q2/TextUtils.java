package q2;

/**
 * Puts a name after the text already in a builder ("Buying a Course : " + name).
 */
public class TextUtils {

    public static String concat(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }
}

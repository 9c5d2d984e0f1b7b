package android.support.v4.media;

/**
 * The shared start of the toString bodies: a StringBuilder holding the given text.
 */
public class a_2 {

    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}

package b3;

/**
 * Shared checks and helpers that the screens and models call.
 */
public class CollectionUtils {

    /** True for null, "" and the literal "null" that the API sends for missing values. */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty() || value.equals("null");
    }
}

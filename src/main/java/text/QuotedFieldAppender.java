package text;

/**
 * The toString bodies' shared step: a value, its closing quote, then the next field's label.
 */
public class QuotedFieldAppender {

    public static void append(StringBuilder builder, Object value, char quote, String next) {
        builder.append(value).append(quote).append(next);
    }
}

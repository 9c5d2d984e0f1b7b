package text;

/**
 * The toString bodies' last step: the last value, its closing quote and the closing brace.
 */
public class QuotedFieldFinisher {

    public static String finish(StringBuilder builder, Object value, char quote, char end) {
        return builder.append(value).append(quote).append(end).toString();
    }
}

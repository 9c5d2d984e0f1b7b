package format;

/**
 * The toString bodies' last step for a number: the value and the closing brace.
 */
public class IntFieldFinisher {

    public static String finish(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }
}

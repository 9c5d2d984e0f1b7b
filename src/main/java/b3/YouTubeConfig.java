package b3;

/**
 * The YouTube player key. This build holds no value for it; the player stand-in needs none.
 */
public class YouTubeConfig {

    public static final String API_KEY = "";
}

package b3;

/**
 * The YouTube player key (also called YoutubeKeys.API_KEY and Constants.YOUTUBE_API_KEY). The
 * first commit does not hold its value; the player stand-in needs none.
 */
public class YouTubeConfig {

    public static final String API_KEY = "";
}

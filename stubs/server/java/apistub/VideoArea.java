package apistub;

/**
 * The video area of the API.
 */
public class VideoArea implements ApiServer.Area {

    @Override
    public String name() {
        return "video";
    }

    @Override
    public void install(ApiServer server) {
    }
}

package apistub;

/**
 * The live area of the API.
 */
public class LiveArea implements ApiServer.Area {

    @Override
    public String name() {
        return "live";
    }

    @Override
    public void install(ApiServer server) {
    }
}

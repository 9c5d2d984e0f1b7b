package apistub;

/**
 * The content area of the API.
 */
public class ContentArea implements ApiServer.Area {

    @Override
    public String name() {
        return "content";
    }

    @Override
    public void install(ApiServer server) {
    }
}

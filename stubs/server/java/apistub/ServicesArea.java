package apistub;

/**
 * The services area of the API.
 */
public class ServicesArea implements ApiServer.Area {

    @Override
    public String name() {
        return "services";
    }

    @Override
    public void install(ApiServer server) {
    }
}

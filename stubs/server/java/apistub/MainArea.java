package apistub;

/**
 * The main area of the API.
 */
public class MainArea implements ApiServer.Area {

    @Override
    public String name() {
        return "main";
    }

    @Override
    public void install(ApiServer server) {
    }
}

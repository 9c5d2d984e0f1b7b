package apistub;

/**
 * Users, sign-in and sessions.
 */
public class AccountArea implements ApiServer.Area {

    @Override
    public String name() {
        return "account";
    }

    @Override
    public void install(ApiServer server) {
    }
}

package apistub;

/**
 * The course area of the API.
 */
public class CourseArea implements ApiServer.Area {

    @Override
    public String name() {
        return "course";
    }

    @Override
    public void install(ApiServer server) {
    }
}

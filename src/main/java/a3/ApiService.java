package a3;

/**
 * The app's REST API. Each call posts its fields form-encoded and gets JSON back; the API
 * stand-in in stubs/server answers the same paths.
 */
public interface ApiService {
}

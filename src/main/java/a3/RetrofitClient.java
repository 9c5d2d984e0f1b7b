package a3;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app's REST API. The base URL is a setting: the system property
 * "api.base.url", else the production address.
 */
public class RetrofitClient {

    public static final String DEFAULT_BASE_URL = "https://futureiasapi.appx.co.in/";

    private static RetrofitClient instance;

    private final String baseUrl;
    private final ApiService api;

    private RetrofitClient(String baseUrl) {
        this.baseUrl = baseUrl;
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                // Answers reach the callbacks on the main thread, as on a device (Retrofit only does this by itself on Dalvik).
                .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                .build()
                .create(ApiService.class);
    }

    public static synchronized RetrofitClient getInstance() {
        String baseUrl = System.getProperty("api.base.url", DEFAULT_BASE_URL);
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new RetrofitClient(baseUrl);
        }
        return instance;
    }

    public ApiService getApi() {
        return api;
    }
}

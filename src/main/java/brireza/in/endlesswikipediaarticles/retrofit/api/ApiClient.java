package brireza.in.endlesswikipediaarticles.retrofit.api;

import brireza.in.endlesswikipediaarticles.util.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the Wikipedia API. The system property "api.baseurl" points it at
 * another server, such as the stand-in in stubs/; it defaults to Constant.API.BASEURL_apis.
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "api.baseurl";
    private static ApiClient instance;
    private final EndlessWikipedia api;

    private ApiClient() {
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, Constant.API.BASEURL_apis))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(EndlessWikipedia.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public EndlessWikipedia getApi() {
        return api;
    }
}

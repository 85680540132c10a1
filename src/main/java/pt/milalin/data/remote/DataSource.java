package pt.milalin.data.remote;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DataSource {

    /**
     * Retrofit requires the base URL to end with "/". The system property api.base.url, when set,
     * points every API call elsewhere (the start command and the tests use it).
     */
    private final static String BASE_URL = System.getProperty("api.base.url", "https://api.example/");
    private static final Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
    private static DataService sDataService;

    /**
     * Built once on first use and then reused for all calls.
     */
    public static DataService getDataService() {
        if (sDataService == null) {
            sDataService = retrofit.create(DataService.class);
        }
        return sDataService;
    }
}

/*
 * Base view model that hands its subclasses a Retrofit `DataService`, a bearer header and a parser
 * for error responses. `getDataService` builds a fresh logging OkHttp client and Retrofit instance
 * on every call, taking the base URL from the `api.base.url` system property with a fixed
 * fallback. `getApiBearer` reads the user token stored on the `CVApplication`, so it only works
 * after a login has stored one.
 */
package pt.milalin.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import pt.milalin.custom.CVApplication;
import pt.milalin.data.remote.DataService;
import pt.milalin.model.ResultCVAPI;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class CruzVermelhaViewModel extends AndroidViewModel {

    DataService dataService;

    public CruzVermelhaViewModel(Application application) {
        super(application);

    }

     /**
      * Nothing is cached here: each call builds a new interceptor, client and Retrofit instance.
      */
     protected DataService getDataService() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC logs only the request and response lines, not headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://api.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        return retrofit.create(DataService.class);
    }

    protected String getApiBearer() {
        return "Bearer " +
                ((CVApplication) getApplication()).getUserToken().getUser().getAPIToken();
    }

    protected String getMessageErrorBody (InputStream errorBody) {

        StringBuilder out = new StringBuilder();
        // The reader uses the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(errorBody));
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                out.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If reading stops partway, whatever text was gathered is still parsed as a `ResultCVAPI`
        // and its message returned.
        return new GsonBuilder().create().fromJson(out.toString(), ResultCVAPI.class).getMessage();
    }

}

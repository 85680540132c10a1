/*
 * View model that logs in through `DataService`, stores the returned token on the `CVApplication`,
 * saves credentials the user typed after a successful response, and then registers the push token.
 * Both calls post a `ResultAPI` to LiveData for the activity to observe. The constructor posts the
 * stored credentials, or an empty pair, to `shouldAutoLogin`, and `makeLogin` reads that value to
 * fill in empty arguments.
 */
package pt.milalin.ui.activities;

import android.app.Application;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import pt.milalin.R;
import pt.milalin.custom.CVApplication;
import pt.milalin.model.DeviceData;
import pt.milalin.model.LoginData;
import pt.milalin.model.ResultAPI;
import pt.milalin.model.UserToken;
import pt.milalin.ui.CruzVermelhaViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginViewModel extends CruzVermelhaViewModel {

    MutableLiveData<ResultAPI> resultLogin = new MutableLiveData<>();
    MutableLiveData<ResultAPI> resultFBtoken = new MutableLiveData<>();
    CVApplication cvapp;
    /**
     * Starts empty and is filled by `LoginActivity`'s broadcast receiver; whatever value it holds
     * is what gets sent.
     */
    protected String firebaseToken;
    MutableLiveData<Pair<String, String>> shouldAutoLogin = new MutableLiveData<>();

    public LoginViewModel(Application application) {
        super(application);
        cvapp = (CVApplication) getApplication();
        firebaseToken = "";

        if (!cvapp.getUserPwd().first.isEmpty()) {
            shouldAutoLogin.postValue(cvapp.getUserPwd());
        } else {
            shouldAutoLogin.postValue(new Pair<String, String>("", ""));
        }
    }

    public void makeLogin(String username, String password) {

        // Empty credentials fall back to the stored ones (auto-login)
        String user = (username.isEmpty()) ? shouldAutoLogin.getValue().first : username;
        String pass = (password.isEmpty()) ? shouldAutoLogin.getValue().second : password;

        // Example: username "" and password "x" sends the stored user name with "x".
        Call<UserToken> callLogin = getDataService().login(new LoginData(user, pass));

        callLogin.enqueue(new Callback<UserToken>() {
            @Override
            public void onResponse(Call<UserToken> call, Response<UserToken> response) {

                // The token is stored before the registration call because `getApiBearer` reads it
                // from the application.
                cvapp.setUserToken(response.body());

                // Only a pair the server accepted is kept for the next auto-login.
                if (response.isSuccessful() && !username.isEmpty() && !password.isEmpty()) {
                    cvapp.saveUsernamePwd(username, password);
                }

                registerFirebaseToken();

                // The activity treats code 200 as success.
                resultLogin.postValue(new ResultAPI(response.code(), response.body()));
            }

            @Override
            public void onFailure(Call<UserToken> call, Throwable t) {

                // Network failures are reported as 404 with the login error text, so the activity
                // shows its error dialog.
                resultLogin.postValue(new ResultAPI(404, getApplication().getResources().getString(R.string.erro_login)));

            }
        });
    }

    public void registerFirebaseToken() {

        // Sends the bearer header and the current `firebaseToken`; the response code and body go
        // to `resultFBtoken`, and failures are ignored.
        getDataService().registerFirebaseToken(getApiBearer(), new DeviceData(firebaseToken)).enqueue(new Callback<UserToken>() {
            @Override
            public void onResponse(Call<UserToken> call, Response<UserToken> response) {
                resultFBtoken.postValue(new ResultAPI(response.code(), response.body()));
            }

            @Override
            public void onFailure(Call<UserToken> call, Throwable t) {

            }
        });

    }
}

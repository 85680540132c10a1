/*
 * Backs the main screen with three LiveData streams: a notification list, the logout result and a
 * newer app version name. Notifications come either from the repository's mocked list or from a
 * one-off notice built in addDayNotEnteredValues. Both post to the same LiveData, so the later
 * post replaces the earlier list. logout and fetchLatestAvailableVersion start asynchronous
 * Retrofit calls whose callbacks post results. The version callback hands the server's version to
 * checkVersion, which posts only when that version is newer than the installed one.
 */
package pt.milalin.ui.activities.main_activity;

import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import pt.milalin.R;
import pt.milalin.custom.CVApplication;
import pt.milalin.custom.utils.Version;
import pt.milalin.data.Repository;
import pt.milalin.model.MockedNotification;
import pt.milalin.model.ResultAPI;
import pt.milalin.model.ResultCVAPI;
import pt.milalin.model.VersionAvailable;
import pt.milalin.ui.CruzVermelhaViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivityViewModel extends CruzVermelhaViewModel {
    private final Repository mRepository;
    private final MutableLiveData<List<MockedNotification>> mNotificationsMutableLiveData = new MutableLiveData<>();
    MutableLiveData<ResultAPI> resultLogout = new MutableLiveData<>();
    /**
     * Cast once at construction; an application that is not a CVApplication makes the ViewModel
     * fail to build.
     */
    CVApplication cvapp = (CVApplication) getApplication();
    MutableLiveData<String> latestAvailableVersion = new MutableLiveData<>();
    /**
     * Guards addDayNotEnteredValues so that its notice is posted at most once per ViewModel
     * instance.
     */
    boolean firstRun = true;

    public MainActivityViewModel(Application application) {
        super(application);
        this.mRepository = Repository.getInstance(application);


    }

    public MutableLiveData<List<MockedNotification>> getMockedNotificationsMutableLiveData() {
        return mNotificationsMutableLiveData;
    }

    public void getNotifications() {
        mRepository.getMockedNotifications(answer -> getMockedNotificationsMutableLiveData().postValue(answer));
    }

    /**
     * Replaces the notification list with a single notice whose text embeds daynovalues through a
     * format string; once firstRun is cleared, later calls do nothing.
     */
    public void addDayNotEnteredValues(String daynovalues) {
        if (firstRun) {
            ArrayList<MockedNotification> mockedNotifications = new ArrayList<>();
            String text = getApplication().getResources().getString(R.string._notification_notread, daynovalues);
            MockedNotification mn = new MockedNotification(0, 0, 0, 4, false, text, daynovalues);
            mockedNotifications.add(mn);
            this.mNotificationsMutableLiveData.postValue(mockedNotifications);
            firstRun = false;
        }
    }

    public void logout() {

        String apiToken = getApiBearer();
        getDataService().logout(apiToken).enqueue(new Callback<ResultCVAPI>() {

            @Override
            public void onResponse(Call<ResultCVAPI> call, Response<ResultCVAPI> response) {
                // Saved credentials are cleared on any HTTP response, error codes included, but
                // not when the call fails before a response arrives.
                cvapp.saveUsernamePwd("", "");

                if (response.body() != null) {
                    resultLogout.postValue(new ResultAPI(response.code(), response.body().getMessage()));
                } else {
                    // Retrofit gives a missing body for non-2xx responses; that case is reported
                    // as HTTP 400 with the localized logout error text.
                    resultLogout.postValue(new ResultAPI(java.net.HttpURLConnection.HTTP_BAD_REQUEST, getApplication().getResources().getString(R.string.erro_logout)));
                }
            }

            @Override
            public void onFailure(Call<ResultCVAPI> call, Throwable t) {
                resultLogout.postValue(new ResultAPI(java.net.HttpURLConnection.HTTP_BAD_REQUEST, getApplication().getResources().getString(R.string.erro_logout)));
            }
        });
    }


    public void fetchLatestAvailableVersion() {
        getDataService().getVersion().enqueue(new Callback<VersionAvailable>() {
            @Override
            public void onResponse(Call<VersionAvailable> call, Response<VersionAvailable> response) {
                // Non-2xx responses and network failures leave latestAvailableVersion unchanged.
                if (response.isSuccessful()) {
                    checkVersion(response.body().getVersion());

                }
            }

            @Override
            public void onFailure(Call<VersionAvailable> call, Throwable t) {

            }
        });
    }

    private void checkVersion(String downloadVersion) {
        // Used as the installed version when the package info cannot be read.
        Version currentVersion=new Version("1.0");
        try {
            String currentVersionName = getApplication().getPackageManager()
                    .getPackageInfo(getApplication().getPackageName(), 0).versionName;
            currentVersion = new Version(currentVersionName);

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CRUZVERMELHA", e.getMessage());
        }


        try {
            Version downloadV=new Version(downloadVersion);
            String version = cvapp.getPackageManager().getPackageInfo(cvapp.getPackageName(), 0).versionName;
            // Posts the server's version string only when it compares greater than the installed
            // version; an equal or lower one posts nothing.
            if (downloadV.compareTo(currentVersion) > 0)
                latestAvailableVersion.postValue(downloadVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}

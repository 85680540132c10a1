/*
 * Holds the state shared by the monitoring screens. This covers one-shot button events, lists of
 * manual and automatic readings fetched from the server, the outcome of sending a manual reading,
 * and relayed notifications. Server calls go through the base class's getDataService with its
 * bearer token and run asynchronously through Retrofit's enqueue. Results are published with
 * postValue, which may be called from any thread and delivers the value to observers on the main
 * thread later. Screens trigger events through the buttonXxxClicked methods, and observers reset
 * them by calling the same methods with false.
 */
package pt.milalin.ui.fragments.monitoring;

import android.app.Application;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.Arrays;
import java.util.List;

import pt.milalin.R;
import pt.milalin.data.Repository;
import pt.milalin.model.MockedNotification;
import pt.milalin.model.ResultCVAPI;
import pt.milalin.model.automaticMonitoring.AutomaticMonitoring;
import pt.milalin.model.automaticMonitoring.AutomaticReading;
import pt.milalin.model.manualMonitoring.ManualMonitoring;
import pt.milalin.model.manualMonitoring.ManualMonitoringList;
import pt.milalin.ui.CruzVermelhaViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MonitoringViewModel extends CruzVermelhaViewModel {


    /**
     * An empty string means the reading was accepted. Any other value is an error message to show.
     */
    public final MutableLiveData<String> manualReadingSent_result = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showButtonMutableData = new MutableLiveData<>();
    /**
     * first is the pending flag. second is the table id the insert screen receives; it is an empty
     * string after a reset.
     */
    private final MutableLiveData<Pair<Boolean,String>> buttonInsertClickedMutableData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> buttonGoBackClickedMutableData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> buttonSaveClickedMutableData = new MutableLiveData<>();
    private final MutableLiveData<MockedNotification> notificationMutableLiveData = new MutableLiveData<>();
    /**
     * Public field, also returned by getManualMonitoringMutableLiveData, so both paths give the
     * same LiveData.
     */
    public final MutableLiveData<List<ManualMonitoring>> mManualMonitoringMutableLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<AutomaticMonitoring>> mAutoMonitoringMutableLiveData = new MutableLiveData<>();
    private final Repository mRepository;

    public MonitoringViewModel(@NonNull Application application) {
        super(application);
        mRepository = Repository.getInstance(application);
    }

    public MutableLiveData<List<ManualMonitoring>> getManualMonitoringMutableLiveData(){
        return mManualMonitoringMutableLiveData;
    }

    public MutableLiveData<MockedNotification> getNotificationMutableLiveData() {
        return notificationMutableLiveData;
    }

    public MutableLiveData<Boolean> getShowButtonMutableData() {
        return showButtonMutableData;
    }

    public MutableLiveData<Pair<Boolean, String>> getButtonInsertClickedMutableData() {
        return buttonInsertClickedMutableData;
    }

    public MutableLiveData<Boolean> getButtonGoBackClickedMutableData() {
        return buttonGoBackClickedMutableData;
    }

    public MutableLiveData<Boolean> getButtonSaveClickedMutableData() {
        return buttonSaveClickedMutableData;
    }

    /**
     * Loads the manual readings. On a failed call nothing is posted, so observers keep showing the
     * previous list.
     */
    public void fetchManualReading(){
        getDataService().getManualReading(getApiBearer()).enqueue(new Callback<ManualMonitoringList>() {
            @Override
            public void onResponse(Call<ManualMonitoringList> call, Response<ManualMonitoringList> response) {
                if (response.body() != null) {
                    // Wraps the returned array as a fixed-size list backed by that array.
                    mManualMonitoringMutableLiveData.postValue(Arrays.asList(response.body().getManualMonitoring()));
                } else {
                    // No body: publish an empty list
                    mManualMonitoringMutableLiveData.postValue(Arrays.asList(new ManualMonitoring[0]));
                }
            }

            @Override
            public void onFailure(Call<ManualMonitoringList> call, Throwable t) {
            }
        });
    }

    /**
     * Same flow as fetchManualReading for automatic readings, except that a failed call is logged.
     */
    public void fetchAutoReading(){
        getDataService().getAutomaticReading(getApiBearer()).enqueue(new Callback<AutomaticReading>() {
            @Override
            public void onResponse(Call<AutomaticReading> call, Response<AutomaticReading> response) {
                if (response.body() != null) {
                    mAutoMonitoringMutableLiveData.postValue(Arrays.asList(response.body().getAutomaticMonitoring()));
                } else {
                    // A missing body publishes an empty list rather than null, matching the manual
                    // case.
                    mAutoMonitoringMutableLiveData.postValue(Arrays.asList(new AutomaticMonitoring[0]));
                }
            }

            @Override
            public void onFailure(Call<AutomaticReading> call, Throwable t) {
                Log.e("CVermelha",call.toString());
            }
        });
    }

    public void showButton(boolean show) {
        getShowButtonMutableData().postValue(show);
    }

    /**
     * Posts a new Pair on each call. Calling with (false, "") clears a pending request so a replay
     * to new observers does nothing.
     */
    public void buttonInsertClicked(boolean clicked, String idTable) {
        getButtonInsertClickedMutableData().postValue(Pair.create(clicked,idTable));
    }

    public void buttonGoBackClicked(boolean clicked) {
        getButtonGoBackClickedMutableData().postValue(clicked);
    }

    public void buttonSaveClicked(boolean clicked) {
        getButtonSaveClickedMutableData().postValue(clicked);
    }

    /**
     * Builds the reading from the raw form strings and sends it. The result goes only to
     * manualReadingSent_result: an empty string for success, or an error text.
     */
    public void saveReading(String readingDate, String glicose, String temp, String bloodPressure, String breathingType) {
        ManualMonitoring manualMonitoring = new ManualMonitoring(readingDate, glicose, temp, bloodPressure, breathingType);
        getDataService().sendReading(getApiBearer(),manualMonitoring).enqueue(new Callback<ResultCVAPI>() {
            @Override
            public void onResponse(Call<ResultCVAPI> call, Response<ResultCVAPI> response) {

                // isSuccessful is true only for HTTP 2xx codes.
                if(response.isSuccessful()){
                    manualReadingSent_result.postValue("");
                }else{
                    // For non-2xx replies, the base class helper reads the error body stream and
                    // turns it into the message posted to the screen.
                    String error = getMessageErrorBody(response.errorBody().byteStream());
                    manualReadingSent_result.postValue(error);
                }
            }

            @Override
            public void onFailure(Call<ResultCVAPI> call, Throwable t) {
                // Network or conversion failures produce no HTTP reply, so the localized generic
                // server-error string is posted instead.
                manualReadingSent_result.postValue(getApplication().getResources().getString(R.string.manual_error_server));
            }
        });
    }

    /**
     * Republishes a notification to whichever screen observes getNotificationMutableLiveData.
     */
    public void addNotificationAction(MockedNotification notification){
        notificationMutableLiveData.postValue(notification);

    }
}

/*
 * Supplies the contacts screen with the contact list from the repository, the technical contacts
 * from the server and the outcome of recording a call. Each public method starts an asynchronous
 * load whose callback posts to one LiveData, so results can arrive from any thread.
 * fetchTechnicalContacts posts null on each failure path, which the observer turns into a login
 * prompt. startCall reduces every outcome to a ResultAPI carrying HTTP 200 or 400.
 */
package pt.milalin.ui.fragments.contacts;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import pt.milalin.custom.CVApplication;
import pt.milalin.data.Repository;
import pt.milalin.model.ContactItem;
import pt.milalin.model.ResultAPI;
import pt.milalin.model.ResultCVAPI;
import pt.milalin.model.technicalContacts.TechnicalContacts;
import pt.milalin.ui.CruzVermelhaViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactsViewModel extends CruzVermelhaViewModel {
    private Application mApplication;
    private final MutableLiveData<List<ContactItem>> mContactListMutableLiveData = new MutableLiveData<>();
    private Repository mRepository;
    MutableLiveData<TechnicalContacts> technicalContacts = new MutableLiveData<>();
    MutableLiveData<ResultAPI> technicalCall = new MutableLiveData<>();

    public ContactsViewModel(Application application) {
        super(application);
        mApplication = application;

        this.mRepository = Repository.getInstance(application);
    }

    public MutableLiveData<List<ContactItem>> getContactListMutableLiveData() {
        return mContactListMutableLiveData;
    }

    public void getContactItem() {
        // The repository's callback result is posted as it is, replacing the previous list.
        mRepository.getContactItems(mContactListMutableLiveData::postValue);
    }


    public void fetchTechnicalContacts() {
        // Without a user token or user, null is posted and no request is sent.
        if (((CVApplication) getApplication()).getUserToken() == null ||
                ((CVApplication) getApplication()).getUserToken().getUser() == null) {
            technicalContacts.postValue(null);
            return;
        }

        // Stays empty if reading the token throws; in that case the catch posts null.
        String apikey = "";
        try {
            // Builds the authorization value as Bearer, then a space, then the user's API token.
            apikey = "Bearer " + ((CVApplication) getApplication()).getUserToken().getUser().getAPIToken();
        } catch (Exception e) {
            technicalContacts.postValue(null);
        }

        getDataService().getTechnicalContacts(apikey).enqueue(new Callback<TechnicalContacts>() {
            @Override
            public void onResponse(Call<TechnicalContacts> call, Response<TechnicalContacts> response) {
                // Retrofit gives a null body for non-2xx responses, so server errors also reach
                // observers as null.
                technicalContacts.postValue(response.body());
            }

            @Override
            public void onFailure(Call<TechnicalContacts> call, Throwable t) {
                technicalContacts.postValue(null);
            }
        });
    }

    /**
     * technicalId is the contact being called. utenteId is the logged-in user's ID.
     */
    public void startCall(String technicalId) {

        // Requires a logged-in user; the user's ID is sent alongside the technical ID.
        String utenteId = String.valueOf(((CVApplication) getApplication()).getUserToken().getUser().getID());

        String apiToken = getApiBearer();
        getDataService().technicalStartCall(apiToken, utenteId, technicalId).enqueue(new Callback<ResultCVAPI>() {
            @Override
            public void onResponse(Call<ResultCVAPI> call, Response<ResultCVAPI> response) {
                // A missing body, as happens for a non-2xx response, is reported as HTTP 400 with
                // a fixed Portuguese error message.
                if (response.body() == null) {
                    technicalCall.postValue(new ResultAPI(java.net.HttpURLConnection.HTTP_BAD_REQUEST, "Erro ao gravar chamada"));
                    return;
                }
                technicalCall.postValue(new ResultAPI(java.net.HttpURLConnection.HTTP_OK, response.body().getMessage()));
            }

            @Override
            public void onFailure(Call<ResultCVAPI> call, Throwable t) {
                technicalCall.postValue(new ResultAPI(java.net.HttpURLConnection.HTTP_BAD_REQUEST, "Erro ao gravar chamada"));
            }
        });
    }

}

/*
 * Sets up the app process and keeps app-wide state: crash reporting, an AutoUpdater, the time of
 * last activity, the current UserToken and a saved username and password. onCreate opens encrypted
 * shared preferences. It then asks the Repository for its mocked measures and seeds it through
 * createInserts when that list is empty. The credential methods depend on those preferences; if
 * opening them failed, they save nothing and read back empty strings. The UserToken is held only
 * in a field of this object.
 */
package pt.milalin.custom;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Pair;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.bugsnag.android.Bugsnag;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import pt.milalin.R;
import pt.milalin.custom.utils.AutoUpdater;
import pt.milalin.custom.utils.UtilsClass;
import pt.milalin.data.DBCallBack;
import pt.milalin.data.Repository;
import pt.milalin.model.MockedMeasure;
import pt.milalin.model.UserToken;

public class CVApplication extends Application {
    UserToken userToken;    //userToken of the user
    final String USER = "User";
    final String PWD = "PWD";
    AutoUpdater autoUpdater;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    /**
     * Epoch milliseconds of the last updateLasttimetouched call; onCreate sets it, so it is no
     * longer 0 once the app has started.
     */
    private long lasttimetouched = 0;

    public CVApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Bugsnag.start(this);
        autoUpdater = new AutoUpdater(this);
        updateLasttimetouched();
        // Any key store or preference error is swallowed here and can leave sharedPreferences and
        // editor null.
        try {
            String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
            sharedPreferences = EncryptedSharedPreferences.create(
                    "secret_shared_prefs",
                    masterKeyAlias,
                    this,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
            editor = sharedPreferences.edit();

        } catch (Exception ignore) {
        }

        final Repository repository = Repository.getInstance(this);

        // The check runs on every start, and its callback decides whether seeding happens.
        repository.getMockedInserts(true, new DBCallBack<List<MockedMeasure>>() {
            @Override
            public void done(List<MockedMeasure> object) {
                if (object.size() == 0) {   //só cria 1 vez
                    createInserts(repository);
                }
            }
        });

    }

    /**
     * Adds four MockedMeasure rows to the Repository, each with seven random readings per list and
     * today's date from UtilsClass; the add callback does nothing with its result.
     */
    public void createInserts(Repository repository) {
        String[] respirationTypes = getResources().getStringArray(R.array.respiration_array);

        for (int i = 0; i < 4; i++) {
            List<String> glucose = new ArrayList<>();  //serão aleatórios
            List<String> bloodPressures = new ArrayList<>();
            List<String> respirations = new ArrayList<>();
            List<String> temperatures = new ArrayList<>();
            //criar aleatoriamente para uma semana e juntar à BD
            for (int a = 0; a < 7; a++) {
                // nextInt(10) gives 0 to 9, so glucose ranges from 10 to 19; temperature likewise
                // ranges from 36 to 44.
                glucose.add(String.format("%s", new Random().nextInt(10) + 10));
                temperatures.add(String.format("%s", new Random().nextInt(9) + 36));
                // Gives a first number from 85 to 109 and a second from 90 to 129, e.g. "97/112".
                bloodPressures.add(String.format("%s/%s", new Random().nextInt(25) + 85, new Random().nextInt(40) + 90)); //gera string aleatória com o formato correto
                // Picks indexes 1 to 4 only, so respiration_array needs at least five entries and
                // its first entry is never chosen.
                respirations.add(respirationTypes[new Random().nextInt(4) + 1]); //para retirar o 0 do spinner

            }
            //criar um modelo e juntar à BD
            MockedMeasure mockedMeasure = new MockedMeasure(0, glucose, temperatures, bloodPressures, respirations, UtilsClass.getInstance().getDate(Calendar.getInstance()), true);
            repository.addMockedInserts(mockedMeasure, new DBCallBack<Boolean>() {
                @Override
                public void done(Boolean object) {
                }
            });
        }
    }


    public long getLasttimetouched() {
        return lasttimetouched;
    }

    public void updateLasttimetouched() {
        // Current time in epoch milliseconds.
        this.lasttimetouched = Calendar.getInstance().getTime().getTime();
    }

    //region userToken

    /**
     * getter of userToken
     *
     * @return current userToken or new empty UserToken
     */
    public UserToken getUserToken() {
        // The fresh UserToken is not stored, so each call before setUserToken returns a new object
        // and changes made to it are dropped.
        return userToken != null ? userToken : new UserToken();
    }

    /**
     * setter of userToken
     *
     * @param userToken new userToken
     */
    public void setUserToken(UserToken userToken) {
        this.userToken = userToken;
    }
    //endregion


    //region saveLastUsernamePwd
    public void saveUsernamePwd(String username, String pwd) {
        // Without the encrypted preferences (key store failure at start) nothing is saved.
        if (editor == null) return;
        // Both entries go into the same edit, so username and password are written together.
        editor.putString(USER, username);
        editor.putString(PWD, pwd);
        editor.apply();
        editor.commit();
    }

    public Pair<String, String> getUserPwd() {
        // Missing entries, or missing encrypted preferences, come back as empty strings, not null.
        if (sharedPreferences == null) return new Pair<>("", "");
        String username = sharedPreferences.getString(USER, "");
        String pwd = sharedPreferences.getString(PWD, "");
        return new Pair<>(username, pwd);
    }
    //endregion


    public void checkUpdate() {
        autoUpdater.autoUpdate();
    }

}

/*
 * Shared entry point for local data. Each method runs its DAO call on a new background thread and
 * passes the result to a DBCallBack. Callbacks therefore run off the main thread, and callers must
 * switch to the main thread before touching views.
 */
package pt.milalin.data;

import android.app.Application;

import java.util.List;

import pt.milalin.data.local.AppDatabase;
import pt.milalin.data.remote.DataService;
import pt.milalin.model.ContactItem;
import pt.milalin.model.MockedMeasure;
import pt.milalin.model.MockedNotification;

public class Repository {

    private static Repository INSTANCE;
    private AppDatabase appDatabase;
    private DataService mDataService;
    private Application application;


    private Repository(Application application) {
        this.application = application;
        // Only the first getInstance call builds the repository, so its Application decides the
        // database; arguments on later calls are ignored.
        appDatabase = AppDatabase.getInstance(application);
    }

    public static Repository getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (Repository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new Repository(application);
                }
            }
        }
        return INSTANCE;
    }

    //region Room
    public void getContactItems(DBCallBack<List<ContactItem>> callBack) {
        // Room rejects queries on the main thread by default, which is why every call here starts
        // its own thread.
        new Thread(() -> callBack.done(appDatabase.getDataDAO().getContacts())).start();
    }

    public void getMockedNotifications(DBCallBack<List<MockedNotification>> callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<MockedNotification> list = appDatabase.getDataDAO().getMockedNotifications();
                callBack.done(list);
            }
        }).start();
    }

    public void getMockedInserts(boolean isManual, DBCallBack<List<MockedMeasure>> callBack) {
        new Thread(() -> {
            // isManual selects rows by the is_measure_manual column.
            List<MockedMeasure> list = appDatabase.getDataDAO().getMockedMeasursByType(isManual);
            callBack.done(list);
        }).start();
    }

    public void addMockedInserts(MockedMeasure measure, DBCallBack<Boolean> callBack) {
        new Thread(() -> {
            appDatabase.getDataDAO().insertMockedMeasures(measure);
            // true is reported only after the insert returns; if the insert throws, the exception
            // ends the thread and callBack is never called.
            callBack.done(true);
        }).start();
    }


    //endregion Room

}

/*
 * Defines the Room database holding contact, measure and notification tables. CustomTypeConverter
 * handles its List<String> columns. getInstance lazily builds one instance for the process, and
 * the build attaches a callback that seeds seven contact rows when the database file is first
 * created. Repository reaches the queries through getDataDAO.
 */
package pt.milalin.data.local;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Locale;

import pt.milalin.R;
import pt.milalin.data.Repository;
import pt.milalin.data.local.type_converters.CustomTypeConverter;
import pt.milalin.model.ContactItem;
import pt.milalin.model.MockedMeasure;
import pt.milalin.model.MockedNotification;

/**
 * A schema change without a DBContract.DATABASE_VERSION bump and a migration makes Room fail on
 * open.
 */
@Database(
        entities = {
                ContactItem.class,
                MockedMeasure.class,
                MockedNotification.class,
        }, version = DBContract.DATABASE_VERSION, exportSchema = false)

@TypeConverters({CustomTypeConverter.class})
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase INSTANCE;

    public static AppDatabase getInstance(Application application) {
        if (INSTANCE == null) {
            // Locks on the same class object as Repository.getInstance. Repository's constructor
            // calls this from inside that block, and Java lets the same thread re-enter the
            // monitor.
            synchronized (Repository.class) {
                if (INSTANCE == null) {
                    INSTANCE = buildDatabase(application);
                }
            }
        }
        return INSTANCE;
    }

    private static AppDatabase buildDatabase(Application application) {
        // build does not open the database. The file is created, and onCreate runs, on first
        // access, such as the first DAO query from a Repository worker thread.
        return Room.databaseBuilder(application, AppDatabase.class, DBContract.DATABASE_NAME)
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                        // onCreate fires only when the file is first created, not on every open,
                        // so seeding happens once per install or after the app's data is cleared.
                        itemMenus(db, application);

                    }
                }).build();
    }


    // Display names come from string resources in the locale active at creation, so they stay in
    // that language afterwards. drawableName and colorName hold resource entry names as plain
    // text; for example, the nursing row stores "enfermagem" and "nursing".
    private static void itemMenus(SupportSQLiteDatabase db, Application application) {
        db.execSQL(String.format(Locale.getDefault(), "INSERT INTO ContactItem(name, drawableName, colorName, isAvailable) VALUES('%s', '%s', '%s', '%s')",
                application.getString(R.string.nursing), "enfermagem", "nursing", true));
        db.execSQL(String.format(Locale.getDefault(), "INSERT INTO ContactItem(name, drawableName, colorName, isAvailable) VALUES('%s', '%s', '%s', '%s')",
                application.getString(R.string.psychology), "psicologia", "psychology", true));
        db.execSQL(String.format(Locale.getDefault(), "INSERT INTO ContactItem(name, drawableName, colorName, isAvailable) VALUES('%s', '%s', '%s', '%s')",
                application.getString(R.string.physical_therapy), "fisioterapia", "physical_therapy", true));
        db.execSQL(String.format(Locale.getDefault(), "INSERT INTO ContactItem(name, drawableName, colorName, isAvailable) VALUES('%s', '%s', '%s', '%s')",
                application.getString(R.string.occupational_therapy), "terapia_ocupacional", "occupational_therapy", true));
        db.execSQL(String.format(Locale.getDefault(), "INSERT INTO ContactItem(name, drawableName, colorName, isAvailable) VALUES('%s', '%s', '%s', '%s')",
                application.getString(R.string.speech_therapy), "terapia_fala", "speech_therapy", true));
        db.execSQL(String.format(Locale.getDefault(), "INSERT INTO ContactItem(name, drawableName, colorName, isAvailable) VALUES('%s', '%s', '%s', '%s')",
                application.getString(R.string.nutrition), "nutricao", "nutrition", true));
        db.execSQL(String.format(Locale.getDefault(), "INSERT INTO ContactItem(name, drawableName, colorName, isAvailable) VALUES('%s', '%s', '%s', '%s')",
                application.getString(R.string.social_service), "servico_social", "social_service", true));
    }

    private static void notifications(SupportSQLiteDatabase db) {

    }


    // Room generates the implementation of this method and of the DataDAO it returns.
    public abstract DataDAO getDataDAO();


}

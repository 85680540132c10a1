/*
 * Room data access interface; Room generates its implementation and checks each query against the
 * entity tables at compile time.
 */
package pt.milalin.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import pt.milalin.model.ContactItem;
import pt.milalin.model.MockedMeasure;
import pt.milalin.model.MockedNotification;

@Dao
public interface DataDAO {

    /**
     * Ordering by id makes the list follow the order rows were stored.
     */
    @Query("SELECT * FROM ContactItem ORDER BY id ASC")
    List<ContactItem> getContacts();

    @Query("SELECT * FROM MockedNotification")
    List<MockedNotification> getMockedNotifications();

    /**
     * :is_manual binds the method parameter; Room stores booleans as 0 or 1.
     */
    @Query("SELECT * FROM MockedMeasure WHERE is_measure_manual = :is_manual")
    List<MockedMeasure> getMockedMeasursByType(boolean is_manual);

    @Insert
    void insertMockedMeasures(MockedMeasure measure);


}

/*
 * Room entity for one notification: a generated id, a high and a low value, a type code, a
 * message, and a date kept as text. It also has a state flag, which setState can change after the
 * row is built; every other field stays as constructed.
 */
package pt.milalin.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One notification of the panel. Type 4 is the alert for a day without manual values.
 */
@Entity
public class MockedNotification {
    /**
     * Inserting with id 0 lets Room pick the key; any other value is stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int valueHigh;
    private int valueLow;
    private int type;
    /**
     * This is the only mutable field, read through isState and written through setState.
     */
    private boolean state;
    private String message;
    private String date;

    public MockedNotification(int id, int valueHigh, int valueLow, int type, boolean state, String message, String date) {
        this.id = id;
        this.valueHigh = valueHigh;
        this.valueLow = valueLow;
        this.type = type;
        this.state = state;
        this.message = message;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public int getValueHigh() {
        return valueHigh;
    }

    public int getValueLow() {
        return valueLow;
    }

    public int getType() {
        return type;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}

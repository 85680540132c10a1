/*
 * Room entity for one contacts-grid category: a generated id, a display name, the names of its
 * drawable and colour resources, and an availability flag. The flag is the only field that can
 * change after construction, through setAvailable.
 */
package pt.milalin.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One care category of the contacts grid, with the names of its drawable and colour resources.
 */
@Entity
public class ContactItem {
    /**
     * With autoGenerate, Room assigns a new key on insert when id is 0, and stores any other value
     * as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private String drawableName;
    private String colorName;
    private boolean isAvailable;

    public ContactItem(int id, String name, String drawableName, String colorName, boolean isAvailable) {
        this.id = id;
        this.name = name;
        this.drawableName = drawableName;
        this.colorName = colorName;
        this.isAvailable = isAvailable;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDrawableName() {
        return drawableName;
    }

    public String getColorName() {
        return colorName;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }
}

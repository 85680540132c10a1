/*
 * Maps string keys to TechnicalValue entries; the map stays null until set and is returned as the
 * same reference.
 */
package pt.milalin.model.technicalContacts;

import java.util.Map;

public class TechnicalContacts {
    private Map<String, TechnicalValue> technical;

    public Map<String, TechnicalValue> getTechnical() {
        return this.technical;
    }

    public void setTechnical(Map<String, TechnicalValue> value) {
        this.technical = value;
    }
}

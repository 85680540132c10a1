/*
 * Holds a technical contact's numeric ID, mobile phone and name. The ID is a boxed Long, so it can
 * be null when absent, and its accessors are named getID and setID rather than after the field.
 */
package pt.milalin.model.technicalContacts;

public class TechnicalTechnical {
    private Long id;
    private String mobile_phone;
    private String name;

    public Long getID() {
        return id;
    }

    public void setID(Long value) {
        this.id = value;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String value) {
        this.mobile_phone = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }
}

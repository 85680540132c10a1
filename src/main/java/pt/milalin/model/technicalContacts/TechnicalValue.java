/*
 * Pairs a category string with one TechnicalTechnical contact; TechnicalContacts maps keys to
 * these, so each map value carries a category together with its contact.
 */
package pt.milalin.model.technicalContacts;

public class TechnicalValue {
    private String category;
    private TechnicalTechnical technical;

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String value) {
        this.category = value;
    }

    public TechnicalTechnical getTechnical() {
        return this.technical;
    }

    public void setTechnical(TechnicalTechnical value) {
        this.technical = value;
    }
}

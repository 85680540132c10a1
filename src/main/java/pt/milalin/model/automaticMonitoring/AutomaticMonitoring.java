/*
 * Holds one automatic reading: a date with heart-rate and oxygen-saturation values, all kept as
 * strings. The three-argument constructor stores its values as given. The no-argument constructor
 * sets every field to an empty string, so a default instance returns "" rather than null until a
 * setter passes null.
 */
package pt.milalin.model.automaticMonitoring;

public class AutomaticMonitoring {
    private String date;
    private String heart_rate;
    private String oxygen_saturation;


    public AutomaticMonitoring(String date, String heart_rate, String oxygen_saturation) {
        this.date = date;
        this.heart_rate = heart_rate;
        this.oxygen_saturation = oxygen_saturation;
    }

    public AutomaticMonitoring() {
        this.date = "";
        this.heart_rate = "";
        this.oxygen_saturation = "";
    }
    public String getDate() { return date; }
    public void setDate(String value) { this.date = value; }
    public String getHeart_rate() {
        return heart_rate;
    }

    public void setHeart_rate(String value) {
        this.heart_rate = value;
    }

    public String getOxygen_saturation() {
        return oxygen_saturation;
    }

    public void setOxygen_saturation(String value) {
        this.oxygen_saturation = value;
    }
}

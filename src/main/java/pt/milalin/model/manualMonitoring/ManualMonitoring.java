/*
 * Holds one manual monitoring entry: a date plus glucose, temperature, blood-pressure and
 * breathing-type values, all as strings. The four measurement getters return "-" in place of a
 * null field, so a caller that displays them gets a placeholder instead of null. The date getter
 * has no such fallback and can return null.
 */
package pt.milalin.model.manualMonitoring;

public class ManualMonitoring {
    private String date;
    private String glucose;
    private String temperature;
    private String blood_pressure;
    private String breathing_type;

    public ManualMonitoring(String date, String glucose, String temperature, String blood_pressure, String breathing_type) {
        this.date = date;
        this.glucose = glucose;
        this.temperature = temperature;
        this.blood_pressure = blood_pressure;
        this.breathing_type = breathing_type;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String value) {
        this.date = value;
    }

    /**
     * The fallback applies only on read and the field itself stays null. For example, new
     * ManualMonitoring(d, null, "36.5", null, null).getGlucose() gives "-", while getTemperature()
     * gives "36.5".
     */
    public String getGlucose() {
        if (this.glucose == null)
            return "-";
        return this.glucose;
    }

    public void setGlucose(String value) {
        this.glucose = value;
    }

    public String getTemperature() {
        if (this.temperature == null)
            return "-";
        return this.temperature;
    }

    public void setTemperature(String value) {
        this.temperature = value;
    }

    public String getBlood_pressure() {
        if (this.blood_pressure == null)
            return "-";
        return this.blood_pressure;
    }

    public void setBlood_pressure(String value) {
        this.blood_pressure = value;
    }

    public String getBreathing_type() {
        if (this.breathing_type == null)
            return "-";
        return this.breathing_type;
    }

    public void setBreathing_type(String value) {
        this.breathing_type = value;
    }
}

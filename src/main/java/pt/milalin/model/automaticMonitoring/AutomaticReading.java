/*
 * Wraps an array of AutomaticMonitoring entries that stays null until set; the getter returns that
 * same array reference.
 */
package pt.milalin.model.automaticMonitoring;

public class AutomaticReading {
    private AutomaticMonitoring[] automaticMonitoring;

    public AutomaticMonitoring[] getAutomaticMonitoring() {
        return this.automaticMonitoring;
    }

    public void setAutomaticMonitoring(AutomaticMonitoring[] value) {
        this.automaticMonitoring = value;
    }


}

/*
 * Wraps an array of ManualMonitoring entries that stays null until set; the getter returns that
 * same array reference.
 */
package pt.milalin.model.manualMonitoring;

public class ManualMonitoringList {
    private ManualMonitoring[] manualMonitoring;

    public ManualMonitoring[] getManualMonitoring() {
        return this.manualMonitoring;
    }

    public void setManualMonitoring(ManualMonitoring[] value) {
        this.manualMonitoring = value;
    }
}

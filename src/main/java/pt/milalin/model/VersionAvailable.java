/*
 * Carries one version string through a plain getter and setter.
 */
package pt.milalin.model;

public class VersionAvailable {
    private String version;

    public String getVersion() { return this.version; }
    public void setVersion(String value) { this.version = value; }
}

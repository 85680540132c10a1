/*
 * Carries a single message string through one getter and setter.
 */
package pt.milalin.model;

public class ResultCVAPI {
    private String message;

    public String getMessage() { return this.message; }
    public void setMessage(String value) { this.message = value; }
}

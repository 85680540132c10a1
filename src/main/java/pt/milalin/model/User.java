package pt.milalin.model;

/**
 * The logged-in user as the login answer gives it.
 */
public class User {
    private long id;
    private String name;
    private String api_token;

    public long getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAPIToken() {
        return api_token;
    }
}

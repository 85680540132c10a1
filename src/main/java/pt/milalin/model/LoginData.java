package pt.milalin.model;

/**
 * The body of the login call.
 */
public class LoginData {
    private final String username;
    private final String password;

    public LoginData(String username, String password) {
        this.username = username;
        this.password = password;
    }
}

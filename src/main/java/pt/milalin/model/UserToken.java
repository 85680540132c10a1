/*
 * Wraps a User; getUser returns a new User when none is set, without storing it.
 */
package pt.milalin.model;

public class UserToken {

    private User user;

    public User getUser() {
        if (user != null)
            return user;
        else
            return new User();
    }
    public void setUser(User value) { this.user = value; }
}

/*
 * Declares an interface with no methods in the contacts package.
 */
package pt.milalin.ui.fragments.contacts;

public interface INetContacts {
}

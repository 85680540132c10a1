/*
 * Supplies the database file name and schema version used by AppDatabase.
 */
package pt.milalin.data.local;

class DBContract {

    final static String DATABASE_NAME = "pt.cruzvermelha-database";
    final static int DATABASE_VERSION = 1;
}

/*
 * Shared fixed values: server base addresses, a log tag, the ideal blood-pressure and oxygen
 * figures that NotificationsAdapter checks against, a contacts path, a request code and the
 * contact categories.
 */
package pt.milalin.custom;

public class Constants {

    //region BASE URL
    public static final String BASE_URL_DEV = "https://dev.server.example/";
    public static final String BASE_URL_PROD = "https://api.server.example/";
    //endregion

    public static final String TAG = "MilaLin";
    /**
     * NotificationsAdapter compares each reading's low/high ratio with
     * IDEAL_TA_DENOMIN/IDEAL_TA_NUMER, 95/110, about 0.864.
     */
    public static final int IDEAL_TA_NUMER = 110;
    public static final int IDEAL_TA_DENOMIN = 95;
    /**
     * Bounds of the oxygen check in NotificationsAdapter.
     */
    public static final int IDEAL_OXIGENIO_MIN = 90;
    public static final int IDEAL_OXIGENIO_MAX = 95;
    public static final String TECHNICAL_CONTACTS_UPDATE = "technical/contacts";
    public static final int GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 301;

    public enum CONTACT_TYPE {
        NURSING,
        PSYCHOLOGY,
        PHYSICAL_THERAPY,
        OCCUPATIONAL_THERAPY,
        SPEECH_THERAPY,
        NUTRITION,
        SOCIAL_SERVICES
    }


}

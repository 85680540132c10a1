package pt.milalin.data.local;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import pt.milalin.model.technicalContacts.TechnicalValue;

/**
 * Finds a technician's WhatsApp voice-call row in the phone's contacts.
 */
public class ManageContactList {
    private static final String WHATSAPP_CALL_MIME = "vnd.android.cursor.item/vnd.com.whatsapp.voip.call";
    private final ContentResolver contentResolver;

    public ManageContactList(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    /**
     * The _ID of the voice-call data row whose WhatsApp id (data1, "<digits>@s.whatsapp.net") is
     * the technician's mobile phone, or -1 when there is none.
     */
    public long getTechnicalId(TechnicalValue technicalValue) {
        String whatsappId = technicalValue.getTechnical().getMobile_phone().replaceAll("\\D", "") + "@s.whatsapp.net";
        Cursor cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data._ID},
                ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.DATA1 + " = ?",
                new String[]{WHATSAPP_CALL_MIME, whatsappId}, null);
        if (cursor == null)
            return -1;
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }
}

package pt.milalin;

import android.content.Context;

/**
 * Reads the watch's heart records through Health Kit for a caller-supplied Context and writes
 * them to the log, the same way ExtendedHKit does.
 */
public class WatchActivity {
    Context context;

    public WatchActivity(Context context) {
        this.context = context;
    }

    public void readHeartRecords() {
        ExtendedHKit.readHeartRecords(context);
    }
}

/*
 * Tests push messaging and the self-update download. A new token is broadcast as FB-TOKEN and
 * posted as a device registration during the next login. A push whose body is technical/contacts
 * is rebroadcast as FBR-IMAGE and makes the contacts page fetch once more. For updates,
 * checkUpdate queues one DownloadManager request into the app's external files, and a completion
 * broadcast with that id starts an install. The tests expect no install for another download id,
 * another package, another signature or an unreadable archive.
 */
package pt.milalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.util.List;

import pt.milalin.custom.CVApplication;
import pt.milalin.services.MyFirebaseMessagingService;
import pt.milalin.ui.activities.LoginActivity;
import pt.milalin.ui.activities.main_activity.MainActivity;

/** Jobs 15 (push messages) and 16 (self-update download). */
@RunWith(RobolectricTestRunner.class)
public class PushAndUpdateTest {
    /**
     * Set before each test from the Robolectric application, whose shadow records the broadcasts
     * and started activities checked below.
     */
    private CVApplication app;

    @BeforeClass
    public static void host() throws Exception {
        Host.start();
    }

    @Before
    public void providers() throws Exception {
        Host.providers();
        app = (CVApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void newTokenGoesWithTheLoginAndAPushRefreshesTheContacts() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Idling the main looper delivers the resulting broadcast before last() searches for it.
        service.onNewToken("fcm-t2");
        shadowOf(app.getMainLooper()).idle();
        Intent token = last("FB-TOKEN");
        assertEquals("fcm-t2", token.getStringExtra("token"));
        assertEquals("pt.milalin", token.getPackage());

        Host.type(login, "maria.silva", "maria123");
        // The device token must be posted and MainActivity's start requested, and both are awaited
        // together.
        Host.until(() -> Host.server.received.contains("POST /api/v1/device {\"operating_system\":\"android\",\"device_token\":\"fcm-t2\"}")
                && shadowOf(login).peekNextStartedActivity() != null);

        // The contacts GET count is taken before MainActivity starts, so the deltas below count
        // only this test's fetches.
        long start = ContactsTest.gets();
        Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        Host.until(() -> ContactsTest.gets() >= start + 2); // the contacts page's own fetches
        // Three pushes follow: one with another body, one with no data, and one for contacts. Only
        // the last may cause a fetch, and settle then confirms the count stays at start + 3.
        service.onMessageReceived(new RemoteMessage.Builder("t2@fcm.googleapis.com").addData("body", "monitoring/manual").build());
        service.onMessageReceived(new RemoteMessage.Builder("t2@fcm.googleapis.com").build());
        service.onMessageReceived(new RemoteMessage.Builder("t2@fcm.googleapis.com").addData("body", "technical/contacts").build());
        // last() searches from the newest broadcast, so this is the contacts push.
        Intent push = last("FBR-IMAGE");
        assertEquals("technical/contacts", push.getStringExtra("action"));
        assertEquals("pt.milalin", push.getPackage());
        Host.until(() -> ContactsTest.gets() >= start + 3);
        ContactsTest.settle();
        assertEquals("only the technical/contacts push refreshes", start + 3, ContactsTest.gets());
    }

    @Test
    public void updateIsDownloadedIntoTheAppsFilesAndInstalledWhenItIsOurs() {
        app.checkUpdate();
        ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        // Robolectric's shadow numbers the queued requests from 0, so the single request of this
        // test is id 0.
        long id = 0;
        File apk = new File(app.getExternalFilesDir("external_files"), "cvermelha.apk");
        assertEquals(Uri.parse("https://updates.example/releases/app-release.apk"), shadowOf(downloads.getRequest(id)).getUri());
        assertEquals(Uri.fromFile(apk), shadowOf(downloads.getRequest(id)).getDestination());

        archive(apk, "pt.milalin", "0a0b");
        complete(id + 1); // another download's completion: not ours, ignored
        assertNull(shadowOf(app).getNextStartedActivity());
        complete(id);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The install points at the content provider's external_files path rather than a file URI,
        // grants read permission, and adds FLAG_ACTIVITY_NEW_TASK because the activity is started
        // from the application.
        assertEquals("content://pt.milalin.provider/external_files/cvermelha.apk", install.getDataString());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, install.getFlags());
    }

    @Test
    public void updateInstallsNoForeignOrUnreadableArchive() {
        File apk = new File(app.getExternalFilesDir("external_files"), "cvermelha.apk");
        // The cases are: another package with the right signature, the right package with another
        // signature, and an archive the package manager cannot read.
        String[][] foreign = {{"pt.other", "0a0b"}, {"pt.milalin", "0c0d"}, {null, null}};
        for (int i = 0; i < foreign.length; i++) {
            // checkUpdate runs again each round, so download id i exists before its completion is
            // sent.
            app.checkUpdate();
            archive(apk, foreign[i][0], foreign[i][1]);
            complete(i); // download ids count from 0
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    /** The installed app is signed with 0a0b; the file at apk reads as package pkg signed with signature (pkg null: unreadable). */
    private void archive(File apk, String pkg, String signature) {
        PackageManager pm = app.getPackageManager();
        // The installed package is set to signature 0a0b each time, so the archive is compared
        // against that one signature.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("0a0b")};
        PackageInfo info = null;
        if (pkg != null) {
            info = new PackageInfo();
            info.packageName = pkg;
            info.signatures = new Signature[]{new Signature(signature)};
        }
        // Null info makes the shadow return no package info for this path, so the archive cannot
        // be read.
        shadowOf(pm).setPackageArchiveInfo(apk.getPath(), info);
    }

    private void complete(long id) {
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Idling runs the completion receiver, so any install start is recorded before the caller
        // checks.
        shadowOf(app.getMainLooper()).idle();
    }

    private Intent last(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Scans from the end to return the most recent broadcast with the action, and fails the
        // test when none was sent.
        for (int i = sent.size() - 1; i >= 0; i--) if (action.equals(sent.get(i).getAction())) return sent.get(i);
        throw new AssertionError("no " + action + " broadcast");
    }
}

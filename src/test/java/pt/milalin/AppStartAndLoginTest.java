/*
 * Robolectric tests of app start and login against the server that Host starts once per class,
 * with Host.providers run again before each test. Requests the app sends are read from
 * Host.server.received as strings such as "POST /api/v1/login ...". Host.server.tokens maps each
 * issued API token to a user id. Tests take a mark just before acting and count only the requests
 * after it, so traffic from earlier tests is ignored.
 */
package pt.milalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;



import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import keystore.AndroidKeyStoreStandIn;
import pt.milalin.custom.CVApplication;
import pt.milalin.data.Repository;
import pt.milalin.model.MockedMeasure;
import pt.milalin.ui.activities.LoginActivity;
import pt.milalin.ui.activities.main_activity.MainActivity;

/** Jobs 1 (app start), 2 (log in) and 3 (auto-login). */
@RunWith(RobolectricTestRunner.class)
public class AppStartAndLoginTest {
    CVApplication app;

    @BeforeClass
    public static void host() throws Exception {
        Host.start();
    }

    @Before
    public void setUp() throws Exception {
        Host.providers();
        app = (CVApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void appStartOpensEncryptedPrefsSeedsFourMeasuresOnceAndLaunchesLogin() throws Exception {
        // Saving the pair and reading it back checks that the preferences opened at start work.
        app.saveUsernamePwd("u", "p");
        assertEquals("u", app.getUserPwd().first);
        assertEquals("p", app.getUserPwd().second);

        // Seeding runs off the test thread, so this loop waits up to 10 seconds for the four rows
        // before going on.
        long end = System.currentTimeMillis() + 10_000;
        while (manualMeasures() != 4 && System.currentTimeMillis() < end) Thread.sleep(50);
        app.onCreate(); // a second seeding pass over a non-empty store
        // The one-second pause gives the second pass time to add rows if it were going to. The
        // count staying at 4 shows that a non-empty store is not seeded again.
        Thread.sleep(1000);
        assertEquals(4, manualMeasures());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        // Started on MainActivity without a session (as after the process was restarted on it), the app hands
        // over to the login screen and ends that activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> started = new ArrayList<>();
        // Drains every started intent, because the activity may start other screens besides the
        // login screen.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) started.add(String.valueOf(next.getComponent()));
        assertTrue(started.toString(), started.contains(new ComponentName(app, LoginActivity.class).toString()));
        assertTrue(main.isFinishing());
    }

    /** The app on a device whose key store fails while it starts. */
    public static class KeyStoreFailingApp extends CVApplication {
        @Override
        public void onCreate() {
            // Removing the provider before super.onCreate makes the key store unusable while the
            // app opens its encrypted preferences.
            Security.removeProvider("AndroidKeyStore");
            try {
                super.onCreate();
            } finally {
                // This runs in finally, so AndroidKeyStoreStandIn is installed again even when
                // onCreate throws, and later apps in the same JVM find a provider.
                AndroidKeyStoreStandIn.install();
            }
        }
    }

    @Test
    @Config(application = KeyStoreFailingApp.class)
    public void withoutEncryptedPrefsLoginStillOpensMainAndKeepsNoPair() {
        // Host.logIn goes through the login screen and returns the intent that screen started.
        Intent main = Host.logIn("maria.silva", "maria123");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // getUserPwd gives an empty name, so the successful login kept no pair.
        assertEquals("", app.getUserPwd().first);
    }

    @Test
    public void loginSendsPairAndPushTokenSavesPairAndOpensMain() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The broadcast hands the app a push token. Idling the main looper delivers it before the
        // fields are typed.
        app.sendBroadcast(new Intent("FB-TOKEN").setPackage(app.getPackageName()).putExtra("token", "fcm-t1"));
        shadowOf(getMainLooper()).idle();
        // received grows for the whole class, so only entries from this index on belong to this
        // login.
        int mark = Host.server.received.size();
        Host.type(activity, "maria.silva", "maria123");
        // Waits until both the next started activity and the device registration request have been
        // seen.
        Host.until(() -> shadowOf(activity).peekNextStartedActivity() != null
                && since(mark).stream().anyMatch(r -> r.startsWith("POST /api/v1/device")));

        assertTrue(since(mark).stream().anyMatch(r -> r.startsWith("POST /api/v1/login") && r.contains("maria.silva")));
        assertTrue(since(mark).stream().anyMatch(r -> r.startsWith("POST /api/v1/device") && r.contains("fcm-t1")));
        assertEquals("maria.silva", app.getUserPwd().first);
        assertEquals("maria123", app.getUserPwd().second);
        assertEquals("Maria Silva", app.getUserToken().getUser().getName());
        // The server's token map ties the token the app received to user 101.
        assertEquals((Long) 101L, Host.server.tokens.get(app.getUserToken().getUser().getAPIToken()));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPairEmptyFieldsAndNetworkFailureShowErroLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String erroLogin = app.getString(R.string.erro_login);

        // Each failure must show a new dialog. awaitDialogMessage waits for one other than the
        // previous dialog, so three identical messages still count as three separate dialogs.
        Host.type(activity, "maria.silva", "wrong");
        assertEquals(erroLogin, awaitDialogMessage(null));
        Dialog last = ShadowDialog.getLatestDialog();

        Host.type(activity, "", "");
        assertEquals(erroLogin, awaitDialogMessage(last));
        last = ShadowDialog.getLatestDialog();

        String url = System.getProperty("api.base.url");
        // Port 1 on the loopback is expected to refuse the connection, which makes the third
        // attempt fail at the network. The finally block restores the base URL for later tests.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        try {
            Host.type(activity, "maria.silva", "maria123");
            assertEquals(erroLogin, awaitDialogMessage(last));
        } finally {
            System.setProperty("api.base.url", url);
        }
        // None of the three failures opened another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void savedPairLogsInWithoutTypingAndOpensMain() {
        // The pair is saved before the activity is built, so the activity's start sends the login
        // request with no typing.
        app.saveUsernamePwd("joao.santos", "joao123");
        int mark = Host.server.received.size();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Host.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertTrue(since(mark).stream().anyMatch(r -> r.startsWith("POST /api/v1/login") && r.contains("joao123")));
        assertEquals("João Santos", app.getUserToken().getUser().getName());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * previous is null on the first call, so any showing dialog satisfies the wait then.
     */
    private static String awaitDialogMessage(Dialog previous) {
        Host.until(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static List<String> since(int mark) {
        // Copies received before slicing, so the returned list does not change while the server
        // adds requests.
        List<String> all = new ArrayList<>(Host.server.received);
        return all.subList(mark, all.size());
    }

    private int manualMeasures() throws Exception {
        CompletableFuture<List<MockedMeasure>> rows = new CompletableFuture<>();
        // Turns the callback into a future. get throws a TimeoutException after 10 seconds instead
        // of blocking the test.
        Repository.getInstance(app).getMockedInserts(true, rows::complete);
        return rows.get(10, TimeUnit.SECONDS).size();
    }
}

/*
 * Robolectric tests of the watch-reading path. MainActivity asks HiHealth for authorisation, signs
 * in silently or through a sign-in screen, and only then binds AutoReadService. Every five minutes
 * the service reads heart rate and SpO2 from HuaweiStandIn and posts them to Host.server.
 * Host.server.received is the shared log of requests: each test takes its size as a mark and
 * inspects only the requests after it. HuaweiStandIn is given readings and failures in queue
 * order, and its requests() list is counted to check sign-ins.
 */
package pt.milalin.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.huawei.standin.HuaweiStandIn;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import pt.milalin.Host;
import pt.milalin.R;
import pt.milalin.ui.activities.main_activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class WatchReadingsTest {
    /**
     * One day in milliseconds, used to date SpO2 samples 1, 5 and 31 days before now.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @BeforeClass
    public static void host() throws Exception {
        Host.start();
    }

    /**
     * Runs before every test, so each test starts by giving HuaweiStandIn only the readings and
     * sign-in state it needs.
     */
    @Before
    public void providers() throws Exception {
        Host.providers();
        HuaweiStandIn.reset();
    }

    /** The first automatic reading the server received after mark, or null. */
    private static String posted(int mark) {
        // The trailing space after the path keeps a longer path sharing this prefix from matching;
        // the whole received entry is returned, and the tests search it for JSON fields.
        for (String r : Host.server.received.subList(mark, Host.server.received.size())) {
            if (r.startsWith("POST /api/v1/monitoring/automatic/add ")) return r;
        }
        return null;
    }

    /**
     * Host.until polls for a matching post after mark, which is looked up once more to return it.
     */
    private static String awaitPost(int mark) {
        Host.until(() -> posted(mark) != null);
        return posted(mark);
    }

    /** The last activity started with that action since the previous call, or null. */
    private static Intent startedWith(Activity activity, String action) {
        Intent found = null;
        // getNextStartedActivity removes each intent it returns, so this loop drains the queue and
        // a later call sees only activities started after it.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (action.equals(started.getAction())) found = started;
        }
        return found;
    }

    /**
     * The controller is returned so a test can reach the service itself, as the date-format check
     * does.
     */
    private static ServiceController<AutoReadService> startService() {
        Host.logIn("maria.silva", "maria123");
        return Robolectric.buildService(AutoReadService.class).create();
    }

    /**
     * Advances the main looper's clock by five minutes, which is one reading round of the service.
     */
    private static void nextRound() {
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
    }

    @Test
    public void mainActivityAuthorisesSignsInBindsTheServiceWhichPostsEveryFiveMinutes() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = Host.logIn("maria.silva", "maria123");
        HuaweiStandIn.setSignedIn(true);
        HuaweiStandIn.giveHeartRate(72);
        HuaweiStandIn.giveHeartRate(75);
        HuaweiStandIn.giveSpo2(System.currentTimeMillis() - DAY, 97.0);
        // Given newest first: the post below expects 97.0, so the service must pick the latest
        // sample by time, not the last one given.
        HuaweiStandIn.giveSpo2(System.currentTimeMillis() - 5 * DAY, 91.0); // fed out of time order
        // Android's part: the service that answers MainActivity's bind.
        ServiceController<AutoReadService> service = Robolectric.buildService(AutoReadService.class);
        // Binding the component to this controller's binder makes MainActivity's bindService
        // connect to this service, before the service is created at the mark below.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AutoReadService.class), service.get().onBind(null));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        MainActivity activity = controller.get();
        Intent auth = startedWith(activity, HuaweiStandIn.ACTION_AUTHORIZE);
        assertNotNull(auth);
        // The authorisation screen has been started, yet nothing is bound until its result
        // arrives.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        shadowOf(activity).receiveResult(auth, Activity.RESULT_OK, HuaweiStandIn.resultIntent());
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        assertNull(startedWith(activity, HuaweiStandIn.ACTION_SIGN_IN)); // silent sign-in succeeded: no sign-in screen

        // Taken before create, so only posts made by this service's rounds are inspected.
        int mark = Host.server.received.size();
        service.create();
        String body = awaitPost(mark);
        // The first round takes the first queued heart rate, 72, and the newer SpO2 sample.
        assertTrue(body, body.contains("\"heart_rate\":\"72\"") && body.contains("\"oxygen_saturation\":\"97.0\""));
        // The date is local time without a zone, to the second, in the current calendar year.
        assertTrue(body, body.matches(".*\"date\":\"" + Calendar.getInstance().get(Calendar.YEAR)
                + "-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\".*"));

        mark = Host.server.received.size();
        nextRound();
        // The second round takes the next queued heart rate, 75.
        assertTrue(awaitPost(mark).contains("\"heart_rate\":\"75\""));

        // Restart at 12 minutes: unbinds (else the connection would be listed twice), signs in again, binds again.
        int signIns = (int) HuaweiStandIn.requests().stream().filter(r -> r.startsWith("silentSignIn")).count();
        // Five minutes already passed plus these seven give the twelve minutes at which the
        // activity restarts the service.
        ShadowLooper.idleMainLooper(7, TimeUnit.MINUTES);
        assertTrue(ShadowLog.getLogsForTag("HealthKitAuthActivity").stream().anyMatch(l -> l.msg.equals("stopping watch reading service")));
        assertEquals(signIns + 1, HuaweiStandIn.requests().stream().filter(r -> r.startsWith("silentSignIn")).count());
        // Still one connection after the restart shows the old one was unbound before the new
        // bind.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

        // Destroyed (logout, back), the activity unbinds the service, and neither restarts nor version checks follow.
        controller.destroy();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        mark = Host.server.received.size();
        // A day of looper time, then a second of real time for background threads, would show any
        // restart or version request left scheduled.
        ShadowLooper.idleMainLooper(1, TimeUnit.DAYS);
        long end = System.currentTimeMillis() + 1000;
        Host.until(() -> System.currentTimeMillis() > end);
        assertEquals(signIns + 1, HuaweiStandIn.requests().stream().filter(r -> r.startsWith("silentSignIn")).count());
        assertTrue(Host.server.received.subList(mark, Host.server.received.size()).stream().noneMatch(r -> r.startsWith("GET /api/v1/version")));
    }

    @Test
    public void mainActivityBindsNothingUntilAuthorisedAndSignedIn() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, Host.logIn("maria.silva", "maria123")).setup();
        MainActivity activity = controller.get();
        Intent auth = startedWith(activity, HuaweiStandIn.ACTION_AUTHORIZE);
        // The pause, stop, restart and resume imitate the authorisation screen covering and then
        // uncovering the activity.
        controller.pause().stop().restart().resume(); // the authorisation screen covers the activity, then returns to it
        assertNull(startedWith(activity, HuaweiStandIn.ACTION_AUTHORIZE)); // asked once, not on each return
        // Canceled results, with a null and with an empty data intent, both end in the logged
        // failure without a sign-in screen.
        shadowOf(activity).receiveResult(auth, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(auth, Activity.RESULT_CANCELED, new Intent());
        assertNull(startedWith(activity, HuaweiStandIn.ACTION_SIGN_IN));
        assertTrue(ShadowLog.getLogsForTag("HealthKitAuthActivity").stream().anyMatch(l -> l.msg.equals("authorization fail, errorCode:2")));

        // The device is not signed in here, so silent sign-in fails and the sign-in screen is
        // started as fallback.
        shadowOf(activity).receiveResult(auth, Activity.RESULT_OK, HuaweiStandIn.resultIntent());
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(HuaweiStandIn.ACTION_SIGN_IN, signIn.getAction());
        assertNull(shadowOf(activity).getNextStartedActivity()); // one sign-in screen: the failure's fallback
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());

        // Only after the sign-in screen returns OK with the device signed in does the activity
        // bind, and it starts nothing more.
        HuaweiStandIn.setSignedIn(true); // the user signs in on the sign-in screen
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, HuaweiStandIn.resultIntent());
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void oneFailedRoundThenFiveFailedReadsAndAGoodOneSendWithNaWithoutOldSpo2() {
        // A 31-day-old sample: the post below expects N/A, so SpO2 this old is not sent.
        HuaweiStandIn.giveSpo2(System.currentTimeMillis() - 31 * DAY, 90.0);
        ServiceController<AutoReadService> service = startService();
        int mark = Host.server.received.size();
        // Runs the first round without advancing time; no reading is queued, so it fails without a
        // dialog.
        ShadowLooper.idleMainLooper(); // first round: no watch answers

        // Five failed reads before a good one still give heart rate 80 within the second round.
        for (int i = 0; i < 5; i++) HuaweiStandIn.giveFailedHeartRead();
        HuaweiStandIn.giveHeartRate(80);
        nextRound();
        String body = awaitPost(mark);
        assertTrue(body, body.contains("\"heart_rate\":\"80\"") && body.contains("\"oxygen_saturation\":\"N/A\""));
        assertNull(ShadowDialog.getLatestDialog());

        // The date is the calendar year, also in the last days of December (not the week-year).
        assertEquals("2026-12-29T10:00:00", service.get().sdf.format(new GregorianCalendar(2026, Calendar.DECEMBER, 29, 10, 0).getTime()));
    }

    @Test
    public void twoFailingRoundsShowTheDisconnectedDialogOnceAndSendNothing() {
        HuaweiStandIn.giveSpo2(System.currentTimeMillis() - DAY, 96.0);
        // Six failed reads take up the whole first round, which therefore fails.
        for (int i = 0; i < 6; i++) HuaweiStandIn.giveFailedHeartRead();
        startService();
        ShadowLooper.idleMainLooper(); // six failed reads end the first round
        assertNull(ShadowDialog.getLatestDialog());

        // The second failing round would show the dialog, but without the overlay permission it is
        // skipped.
        nextRound(); // no watch answers, but without the overlay permission (showing would throw) no dialog
        assertNull(ShadowDialog.getLatestDialog());
        ShadowSettings.setCanDrawOverlays(true);
        // With the permission granted, the third round is the first to show the dialog.
        nextRound(); // still no watch
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(dialog.getContext().getString(R.string.watchdisc_title),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        // A fourth failing round adds no second dialog, and the empty BioSend log shows that
        // nothing was sent in any round.
        nextRound();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowLog.getLogsForTag("BioSend").isEmpty());
    }
}

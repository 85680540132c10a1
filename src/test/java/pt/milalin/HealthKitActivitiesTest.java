/*
 * Drives the health activities under Robolectric against HuaweiStandIn and checks what they
 * request, insert and log. Host.start runs once for the class, and before each test the content
 * providers are created for that test's Application and HuaweiStandIn is reset. Each test feeds
 * samples on both sides of a time window, builds an activity, replays clicks or activity results,
 * and then asserts on ShadowLog messages by tag and on HuaweiStandIn's recorded requests and
 * inserts. Only data inside the window may show up in the logs.
 */
package pt.milalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.huawei.hms.hihealth.data.DataCollector;
import com.huawei.hms.hihealth.data.Field;
import com.huawei.hms.hihealth.data.HealthDataTypes;
import com.huawei.hms.hihealth.data.HealthRecord;
import com.huawei.hms.hihealth.data.SamplePoint;
import com.huawei.standin.HuaweiStandIn;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HealthKitActivitiesTest {
    /**
     * One hour in milliseconds, the unit used to place samples relative to now; the long factor
     * makes the final multiplication long.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    /**
     * The exact text HuaweiStandIn records for a silent sign-in with the three health read scopes;
     * it is matched as a whole list entry, so scope order, commas and spaces must all agree.
     */
    private static final String HEALTH_SCOPES = "silentSignIn [https://www.huawei.com/healthkit/extend/sport.read, "
            + "https://www.huawei.com/healthkit/extend/healthbehavior.read, https://www.huawei.com/healthkit/extend/hearthealthsleep.read]";
    /**
     * The deep link the health activity must start once something resolves it; the test registers
     * a resolver for exactly this URI.
     */
    private static final String HEALTH_APP_LINK = "huaweischeme://healthapp/achievement?module=kit";

    /**
     * Taken when the test instance is built; samples sit whole hours from any window edge, so a
     * small lag before the activity takes its own time cannot move one across.
     */
    private final long now = System.currentTimeMillis();

    /**
     * Must run before Robolectric creates the Application, so the API URL and HuaweiStandIn are
     * ready when the app starts.
     */
    @BeforeClass
    public static void host() throws Exception {
        Host.start();
    }

    /**
     * Providers need this test's Application, so this runs per test; the reset keeps one test's
     * fed data from reaching the next.
     */
    @Before
    public void providers() throws Exception {
        Host.providers();
        HuaweiStandIn.reset();
    }

    /**
     * Returns only the messages, in logging order, for one tag; entries pile up during a test, so
     * later asserts still see lines from earlier clicks.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** The intent the activity started for result, checked to carry that action. */
    private static Intent started(Activity activity, String action) {
        // Pops the next launch-for-result from the shadow's queue, so a second call sees the
        // following one; with nothing started the call returns null and reading intent throws.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(action, intent.getAction());
        return intent;
    }

    @Test
    public void heartActivityOpensAuthorisationLogsItsResultAndLogsSixHoursOfSpo2() {
        // Samples one hour and seven hours back: a six-hour read must log 97.5 and skip 91.0.
        HuaweiStandIn.giveSpo2(now - HOUR, 97.5);
        HuaweiStandIn.giveSpo2(now - 7 * HOUR, 91.0);
        HeartActivity activity = Robolectric.buildActivity(HeartActivity.class).setup().get();

        activity.findViewById(R.id.bt_fetch_permissions).performClick();
        // The permission button must launch HuaweiStandIn's authorise screen for a result;
        // replaying RESULT_OK then drives the activity's result handling.
        Intent auth = started(activity, HuaweiStandIn.ACTION_AUTHORIZE);
        shadowOf(activity).receiveResult(auth, Activity.RESULT_OK, HuaweiStandIn.resultIntent());
        assertTrue(logs("HealthKitAuthActivity").contains("authorization success"));

        activity.findViewById(R.id.bt_read_heart).performClick();
        List<String> read = logs("DataController");
        // Passing the log as the message shows every line when the assert fails.
        assertTrue(read.toString(), read.contains("Sample point type: spo2") && read.contains("Field: spo2 Value: 97.5"));
        assertFalse(read.toString(), read.contains("Field: spo2 Value: 91.0"));

        // A failed read whose message is no status code is logged as it is.
        HuaweiStandIn.failReads(new IllegalStateException("HMS Core not answering"));
        activity.findViewById(R.id.bt_read_heart).performClick();
        // The expected line holds the message twice, joined by a colon and a space.
        assertTrue(logs("DataController").contains("HMS Core not answering: HMS Core not answering"));
    }

    @Test
    public void heartActivityLogsARefusedOrMissingAuthorisationAsFailure() {
        HeartActivity activity = Robolectric.buildActivity(HeartActivity.class).setup().get();
        activity.findViewById(R.id.bt_fetch_permissions).performClick();
        Intent auth = started(activity, HuaweiStandIn.ACTION_AUTHORIZE);
        // Two refusals, one with an empty intent and one with no intent at all; both must log a
        // failure, with the empty intent giving the errorCode line.
        shadowOf(activity).receiveResult(auth, Activity.RESULT_CANCELED, new Intent());
        shadowOf(activity).receiveResult(auth, Activity.RESULT_CANCELED, null);
        List<String> log = logs("HealthKitAuthActivity");
        assertTrue(log.toString(), log.contains("authorization fail, errorCode:2") && log.contains("authorization fail"));
        assertFalse(log.contains("authorization success"));
    }

    @Test
    public void healthActivitySilentSignInAsksHealthScopesAndLogsTheLastDaysSteps() {
        // Signed in and authorised already, so setup alone takes the silent path with no sign-in
        // screen.
        HuaweiStandIn.setSignedIn(true);
        HuaweiStandIn.setAuthorized(true);
        // 500 steps within the last two hours and 900 from over a day back; only 500 may appear in
        // the day's query.
        HuaweiStandIn.giveSteps(now - 2 * HOUR, now - HOUR, 500);
        HuaweiStandIn.giveSteps(now - 26 * HOUR, now - 25 * HOUR, 900);
        Robolectric.buildActivity(HealthActivity.class).setup();

        List<String> asked = HuaweiStandIn.requests();
        // Request strings are HuaweiStandIn's recorded form; the read and write lists must match
        // item for item, the repeated entry included.
        assertTrue(asked.toString(), asked.contains(HEALTH_SCOPES) && asked.contains("execQuery 40002")
                && asked.contains("requestAuthorization read=[101001, 101002, 50001, 50001, 101003] write=[101001, 101002, 50001, 50001, 101003]"));
        assertTrue(logs("HihealthKitMainActivity").contains("requestAuthorization success resultContent:success"));
        List<String> steps = logs("HEALTH");
        assertTrue(steps.toString(), steps.contains("query steps : 500"));
        assertFalse(steps.toString(), steps.contains("query steps : 900"));
    }

    @Test
    public void healthActivityInteractiveSignInInsertsAThousandStepsWhenTheHealthAppAllows() {
        // Authorised but not signed in: setup starts the sign-in screen and nothing is inserted
        // before its result arrives.
        HuaweiStandIn.setAuthorized(true);
        HealthActivity activity = Robolectric.buildActivity(HealthActivity.class).setup().get();
        Intent signIn = started(activity, HuaweiStandIn.ACTION_SIGN_IN);
        assertTrue(HuaweiStandIn.inserted().isEmpty());

        // A successful sign-in must insert exactly one sample set holding one point of 1000 steps.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, HuaweiStandIn.resultIntent());
        assertEquals(1, HuaweiStandIn.inserted().size());
        List<SamplePoint> points = HuaweiStandIn.inserted().get(0).getSamplePoints();
        assertEquals(1, points.size());
        // The value is compared as text, so the check does not hinge on its numeric type.
        assertEquals("1000", points.get(0).getFieldValue(Field.FIELD_STEPS_DELTA).toString());
        List<String> log = logs("DataController");
        assertTrue(log.toString(), log.contains("Success insert a SampleSet into HMS core") && log.contains("Field: steps_delta Value: 1000"));
    }

    @Test
    public void healthActivityWithoutHealthAppGrantInsertsNothingAndOpensTheHealthAppWhenInstalled() {
        // Neither signed in nor authorised, so after sign-in no health-app authorisation screen
        // resolves and nothing is launched.
        HealthActivity activity = Robolectric.buildActivity(HealthActivity.class).setup().get();
        Intent signIn = started(activity, HuaweiStandIn.ACTION_SIGN_IN);
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, HuaweiStandIn.resultIntent());
        assertTrue(logs("HihealthKitMainActivity").contains("can not resolve HUAWEI Health Auth Activity"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        ResolveInfo healthApp = new ResolveInfo();
        healthApp.activityInfo = new android.content.pm.ActivityInfo();
        healthApp.activityInfo.packageName = "com.huawei.health";
        healthApp.activityInfo.name = "com.huawei.health.KitAuthActivity";
        // Registers a resolver for exactly that link, so a second OK result must now start it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(HEALTH_APP_LINK)), healthApp);
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, HuaweiStandIn.resultIntent());
        Intent link = started(activity, Intent.ACTION_VIEW);
        assertEquals(HEALTH_APP_LINK, link.getDataString());

        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null); // a cancelled sign-in links nowhere
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // None of the three results gave a grant, so nothing was inserted.
        assertTrue(HuaweiStandIn.inserted().isEmpty());
    }

    @Test
    public void watchActivityLogsOnlyTheLastDaysHeartRecords() {
        // Both records share one collector; recent ends two hours back and old ends 71 hours back,
        // outside a one-day window.
        DataCollector watch = new DataCollector.Builder().setDataType(HealthDataTypes.DT_HEALTH_RECORD_BRADYCARDIA).build();
        HealthRecord recent = new HealthRecord.Builder(watch).setStartTime(now - 3 * HOUR, TimeUnit.MILLISECONDS)
                .setEndTime(now - 2 * HOUR, TimeUnit.MILLISECONDS).build();
        HealthRecord old = new HealthRecord.Builder(watch).setStartTime(now - 72 * HOUR, TimeUnit.MILLISECONDS)
                .setEndTime(now - 71 * HOUR, TimeUnit.MILLISECONDS).build();
        // Fed out of time order; only the record inside the last day may be logged.
        HuaweiStandIn.giveHealthRecord(old);
        HuaweiStandIn.giveHealthRecord(recent);
        // Called directly on an instance built from the Application context, with no activity
        // lifecycle.
        new WatchActivity(RuntimeEnvironment.getApplication()).readHeartRecords();

        String log = logs("HihealthKitMainActivity").toString();
        assertTrue(log, log.contains("HealthRecordIdentifier: " + recent.getHealthRecordId()));
        // The old id must appear nowhere in the tag's log.
        assertFalse(log, log.contains(old.getHealthRecordId()));
    }

    @Test
    public void extendedKitSilentSignInLogsThirtyDaysOfSpo2() {
        // Only signed in, with no authorisation set; this activity queries straight after the
        // silent sign-in.
        HuaweiStandIn.setSignedIn(true);
        // One day back is inside thirty days; 31 days back, 744 hours, is outside.
        HuaweiStandIn.giveSpo2(now - 24 * HOUR, 96.5);
        HuaweiStandIn.giveSpo2(now - 31 * 24 * HOUR, 88.0);
        Robolectric.buildActivity(ExtendedHKit.class).setup();

        assertTrue(HuaweiStandIn.requests().contains("execQuery 47204"));
        List<String> log = logs("HihealthKitMainActivity");
        // With a single sample in range the logged average equals that sample, 96.5.
        assertTrue(log.toString(), log.contains("Average Blood Oxygen saturation :96.5"));
        assertFalse(log.toString(), log.contains("Average Blood Oxygen saturation :88.0"));
    }

    @Test
    public void extendedKitReadsOnlyAfterTheSignInScreenSucceeds() {
        HuaweiStandIn.giveSpo2(now - HOUR, 95.0);
        // Not signed in, so setup shows the sign-in screen; a cancel must not start the query,
        // while the later OK result does.
        ExtendedHKit activity = Robolectric.buildActivity(ExtendedHKit.class).setup().get();
        Intent signIn = started(activity, HuaweiStandIn.ACTION_SIGN_IN);

        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertFalse(HuaweiStandIn.requests().contains("execQuery 47204"));

        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, HuaweiStandIn.resultIntent());
        assertTrue(logs("HihealthKitMainActivity").contains("Average Blood Oxygen saturation :95.0"));
    }
}

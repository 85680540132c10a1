/*
 * Runs the main screen under Robolectric against the API server Host starts, covering the screen's
 * tabs and notification panel, log-out, the update check and the idle screensaver overlay. Before
 * each test a fresh random token is mapped to user 101 on the server and a UserToken carrying it
 * is set on the application, so MainActivity opens logged in and its calls are accepted. Tests
 * wait with Host.until on views, shown dialogs or the server's received-request list, and read
 * private fields by reflection where there is no public hook. The helpers at the end find dialogs
 * by message, press their positive button and empty the started-activity queue.
 */
package pt.milalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerImpl;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import pt.milalin.custom.CVApplication;
import pt.milalin.model.UserToken;
import pt.milalin.ui.activities.LoginActivity;
import pt.milalin.ui.activities.main_activity.MainActivity;
import pt.milalin.ui.fragments.contacts.ContactsFragment;

/** Jobs 4 (main screen), 5 (log out), 6 (update check) and 7 (screensaver). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Both are set anew in setUp for each test.
     */
    CVApplication app;
    String token;

    @BeforeClass
    public static void host() throws Exception {
        Host.start();
    }

    @Before
    public void setUp() throws Exception {
        Host.providers();
        app = (CVApplication) RuntimeEnvironment.getApplication();
        // A new token per test, so a log-out that removes it on the server cannot touch later
        // tests.
        token = UUID.randomUUID().toString();
        Host.server.tokens.put(token, 101L);
        // Gson fills the UserToken from this JSON, so the keys must match the model; the id
        // matches the one mapped to the token on the server.
        app.setUserToken(new Gson().fromJson("{\"user\":{\"id\":101,\"name\":\"Maria Silva\",\"api_token\":\"" + token + "\"}}", UserToken.class));
    }

    @Test
    public void mainScreenShowsWelcomeBoldSelectedTabAndTogglesNotificationPanel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(app.getString(R.string.bem_vindo, "Maria Silva"), ((TextView) activity.findViewById(R.id.tvBemvindo)).getText().toString());

        TabLayout tabs = activity.findViewById(R.id.tabLayoutMain);
        assertEquals(app.getString(R.string.contactos), tabs.getTabAt(0).getText().toString());
        assertEquals(app.getString(R.string.monitoriza_o), tabs.getTabAt(1).getText().toString());
        // assertSame needs the activity's titles to hold the same typeface instances that getFont
        // returns here; each selection must swap bold and regular between the two titles.
        Typeface bold = ResourcesCompat.getFont(activity, R.font.roboto_bold);
        Typeface normal = ResourcesCompat.getFont(activity, R.font.roboto_regular);
        assertSame(bold, title(tabs, 0).getTypeface());
        assertSame(normal, title(tabs, 1).getTypeface());
        tabs.getTabAt(1).select();
        assertSame(bold, title(tabs, 1).getTypeface());
        assertSame(normal, title(tabs, 0).getTypeface());
        tabs.getTabAt(0).select();
        assertSame(bold, title(tabs, 0).getTypeface());
        assertSame(normal, title(tabs, 1).getTypeface());

        // The offscreen Monitoring page fills its table, and the missing-day notice opens the panel.
        View panel = activity.findViewById(R.id.cardViewNotifications);
        // Runs the looper for up to ten seconds while the background fetch fills the table and the
        // notice opens the panel.
        Host.until(() -> panel.getVisibility() == View.VISIBLE);
        // The close button hides the panel, the bell shows it, and a tap on the backdrop hides it
        // again.
        activity.findViewById(R.id.imageButtonCloseNotif).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        activity.findViewById(R.id.imageButtonNotifications).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        activity.findViewById(R.id.viewNotificationsBackGround).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void logoutEndsSessionClearsPairStopsPollingAndOpensLogin() throws Exception {
        // A saved pair lets the test see log-out clear it to an empty user.
        app.saveUsernamePwd("maria.silva", "maria123");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // get() throws if the pager has not added the contacts fragment.
        ContactsFragment contacts = (ContactsFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ContactsFragment).findFirst().get();
        // The private handler and runnable are read by reflection; a pending fetch on the handler
        // shows polling is running.
        Handler polling = (Handler) field(ContactsFragment.class, "handlerFetchContacts").get(contacts);
        Runnable fetch = (Runnable) field(ContactsFragment.class, "runFetchContacts").get(contacts);
        assertTrue(polling.hasCallbacks(fetch));

        // The request count before the click, so since(mark) sees only what log-out sends.
        int mark = Host.server.received.size();
        activity.findViewById(R.id.buttonLogout).performClick();
        // Waiting for the dialog also lets the log-out call finish before the effects below are
        // checked.
        AlertDialog dialog = dialogWith("Sessão terminada");
        // Matches a whole recorded entry, trailing space included.
        assertTrue(since(mark).contains("GET /api/v1/logout "));
        assertFalse(Host.server.tokens.containsKey(token));
        assertEquals("", app.getUserPwd().first);
        assertFalse(polling.hasCallbacks(fetch));

        // Drops activities started during setup, so the next one taken comes from the dialog
        // button.
        drainStarted(activity);
        press(dialog);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutFailureShowsErrorDialogAndStays() {
        String erroLogout = app.getString(R.string.erro_logout);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.server.tokens.remove(token); // session already ended server-side: 401
        activity.findViewById(R.id.buttonLogout).performClick();
        AlertDialog refused = dialogWith(erroLogout);
        // The title is found by the appcompat id that the AlertDialog layout uses.
        assertEquals(app.getString(R.string._title_error), ((TextView) refused.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Dismissed, so the wait below cannot match this same dialog again.
        refused.dismiss();

        // The saved pair must survive a failed log-out.
        app.saveUsernamePwd("maria.silva", "maria123");
        String url = System.getProperty("api.base.url");
        // Port 1 on loopback refuses the connection, giving the network-error path; the finally
        // puts the URL back for later tests.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        try {
            activity.findViewById(R.id.buttonLogout).performClick();
            assertNotNull(dialogWith(erroLogout));
        } finally {
            System.setProperty("api.base.url", url);
        }
        assertEquals("maria.silva", app.getUserPwd().first);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void newerVersionOffersStoreWithBrowserFallback() {
        // Kept to restore in finally, since the server behind Host.server serves every test.
        JsonElement installed = Host.server.data.get("version");
        Host.server.data.addProperty("version", "1.60");
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            AlertDialog dialog = dialogWith(app.getString(R.string.novo_update));
            drainStarted(activity);
            press(dialog);
            // The positive button must open the store URI for the package.
            Intent market = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertEquals("market://details?id=pt.milalin", market.getDataString());

            // No store app: market: has no handler, a browser opens the store page.
            MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Passing the first dialog makes the wait find the second activity's own dialog, not
            // the earlier one that may still be showing.
            AlertDialog again = dialogWith(app.getString(R.string.novo_update), dialog);
            drainStarted(second);
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=pt.milalin"));
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "com.browser";
            browser.activityInfo.name = "com.browser.Main";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
            // With checks on, startActivity throws when nothing resolves an intent, so the market
            // URI fails and the web intent registered above is taken; checks go off again right
            // after.
            shadowOf(app).checkActivities(true);
            press(again);
            shadowOf(app).checkActivities(false);
            assertEquals(web.getData(), shadowOf(second).getNextStartedActivity().getData());
        } finally {
            Host.server.data.add("version", installed);
        }
    }

    @Test
    public void sameOrOlderVersionShowsNoUpdateDialog() {
        JsonElement installed = Host.server.data.get("version");
        try {
            // 1.60 is newer than the installed version and 1.9 is not, so versions must compare
            // part by part (9 < 60), not as decimals, where 1.9 exceeds 1.60.
            for (String version : new String[] {"1.58", "1.9"}) {
                Host.server.data.addProperty("version", version);
                int mark = Host.server.received.size();
                Robolectric.buildActivity(MainActivity.class).setup();
                // Waits for the version request to reach the server, then one more second of
                // looper time, so a late dialog would have shown.
                Host.until(() -> since(mark).contains("GET /api/v1/version "));
                long end = System.currentTimeMillis() + 1000;
                Host.until(() -> System.currentTimeMillis() > end);
                // Checks every dialog shown so far, matched by message.
                assertTrue(version, ShadowDialog.getShownDialogs().stream().noneMatch(d -> app.getString(R.string.novo_update).equals(message(d))));
            }
        } finally {
            Host.server.data.add("version", installed);
        }
    }

    @Test
    public void idleMinuteAddsScreensaverOverlayAndTapRemovesIt() throws Exception {
        ShadowSettings.setCanDrawOverlays(true); // granted on the settings screen MainActivity opens
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Overlays are added through this window manager, whose shadow keeps the added views.
        WindowManagerImpl wm = (WindowManagerImpl) activity.getBaseContext().getSystemService(Activity.WINDOW_SERVICE);
        // The idle check reads the wall clock; the looper clock does not move it.
        field(CVApplication.class, "lasttimetouched").set(app, System.currentTimeMillis() - 61_000);
        // With the touch time over a minute back, only the timing of the check holds the overlay
        // off: none by 59 looper seconds, exactly one by 61.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals(0, overlays(wm).size());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        List<View> shown = overlays(wm);
        assertEquals(1, shown.size());

        // Tapping the overlay must remove it.
        shown.get(0).performClick();
        assertEquals(0, overlays(wm).size());

        // Taps that a button takes are activity too: no overlay a minute after the last one.
        field(CVApplication.class, "lasttimetouched").set(app, System.currentTimeMillis() - 61_000);
        View bell = activity.findViewById(R.id.imageButtonNotifications);
        int[] at = new int[2];
        bell.getLocationInWindow(at);
        // Down and up share one uptime timestamp and hit the bell's centre, so the button takes
        // them, yet the activity must still record the touch.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + bell.getWidth() / 2f, at[1] + bell.getHeight() / 2f, 0));
        }
        // Had the touch not renewed the time, the backdated value would bring an overlay within
        // these 60 seconds.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(0, overlays(wm).size());

        // Without the overlay permission nothing is added (adding would throw).
        ShadowSettings.setCanDrawOverlays(false);
        field(CVApplication.class, "lasttimetouched").set(app, System.currentTimeMillis() - 61_000);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(0, overlays(wm).size());
    }

    private static List<View> overlays(WindowManagerImpl wm) {
        // Counts only views whose params are window params of the application-overlay type,
        // ignoring other windows the shadow holds.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().stream().filter(v -> v.getLayoutParams() instanceof WindowManager.LayoutParams
                && ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY).toList();
    }

    private static List<String> since(int mark) {
        // Copied, so the returned slice stays fixed while the server records more requests.
        List<String> all = new ArrayList<>(Host.server.received);
        return all.subList(mark, all.size());
    }

    static TextView title(TabLayout tabs, int position) {
        // Returns the first TextView among the tab view's direct children and throws if there is
        // none.
        ViewGroup tab = tabs.getTabAt(position).view;
        for (int i = 0; i < tab.getChildCount(); i++) {
            if (tab.getChildAt(i) instanceof TextView) return (TextView) tab.getChildAt(i);
        }
        throw new AssertionError("no title view");
    }

    private static AlertDialog dialogWith(String text) {
        return dialogWith(text, null);
    }

    /** Waits for a showing dialog (other than the given one) with that message. */
    private static AlertDialog dialogWith(String text, Dialog other) {
        // A one-element array lets the lambda hand back the dialog it found.
        Dialog[] found = new Dialog[1];
        // Only showing dialogs count, so dismissed ones are skipped; the first match in shown
        // order wins.
        Host.until(() -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d != other && d.isShowing() && text.equals(message(d))).findFirst().orElse(null)) != null);
        return (AlertDialog) found[0];
    }

    private static String message(Dialog dialog) {
        // Null for dialogs without a standard message view, so they never equal a text.
        TextView view = dialog.findViewById(android.R.id.message);
        return view == null ? null : view.getText().toString();
    }

    private static void press(AlertDialog dialog) {
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so work posted by the click, such as starting an activity, runs
        // before the caller checks.
        shadowOf(getMainLooper()).idle();
    }

    private static void drainStarted(Activity activity) {
        // Pops until the queue is empty.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // getDeclaredField searches only the given class; setAccessible opens its private fields.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}

/*
 * Robolectric tests of MainActivity's contacts page: the category grid, its polling of the
 * technicians list, and starting a WhatsApp call. Host serves the API and logs each request in
 * Host.server.received. The Contacts provider, registered under the contacts authority before
 * every test, plays the phone's contact store. Helpers build a logged-in or anonymous
 * MainActivity, wait for the grid to fill, and pull started intents and shown dialogs out of
 * Robolectric's shadows.
 */
package pt.milalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import pt.milalin.custom.CVApplication;
import pt.milalin.custom.adapters.grid_adapters.ContactItemAdapter;
import pt.milalin.ui.activities.LoginActivity;
import pt.milalin.ui.activities.main_activity.MainActivity;
import pt.milalin.ui.fragments.contacts.ContactsFragment;

/** Jobs 8 (contacts grid) and 9 (call a technician) on MainActivity's first page. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * The trailing space makes the string equal a logged request with nothing after the path. gets
     * compares with equals, so only these GETs count.
     */
    private static final String CONTACTS = "GET /api/v1/technical/contacts ";
    /**
     * These are the platform's permission-request action and its extra of names. The request
     * reaches the test as a started activity carrying them.
     */
    private static final String ASK = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String ASK_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    /**
     * Order matters, because the test compares this array with the requested names as lists.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE};

    /** The phone's contacts: one WhatsApp call row (_ID 77) for Ana Costa (Enfermagem, +351912000011). */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A cursor is returned even without a match, so a lookup miss is a zero-row cursor
            // rather than null.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Data._ID});
            if (uri.equals(ContactsContract.Data.CONTENT_URI) && args != null
                    && Arrays.asList(args).equals(Arrays.asList("vnd.android.cursor.item/vnd.com.whatsapp.voip.call", "351912000011@s.whatsapp.net")))
                cursor.addRow(new Object[]{77L});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @BeforeClass
    public static void host() throws Exception {
        Host.start();
    }

    @Before
    public void providers() throws Exception {
        Host.providers();
        // The provider is registered afresh for each test under the contacts authority, so queries
        // on ContactsContract.Data.CONTENT_URI reach it.
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
    }

    @Test
    public void gridShowsSevenCategoriesMarksTheServersTechniciansAndPollsEveryThreeMinutes() {
        long before = gets();
        GridView grid = grid(main(true));
        // Two fetches are expected by this point: one from onCreateView and one from onResume.
        Host.until(() -> gets() >= before + 2); // onCreateView and onResume
        String[] names = {"Enfermagem", "Psicologia", "Fisioterapia", "Terapia Ocupacional", "Terapia da Fala", "Nutrição", "Serviço Social"};
        int[] icons = {R.drawable.enfermagem, R.drawable.psicologia, R.drawable.fisioterapia, R.drawable.terapia_ocupacional,
                R.drawable.terapia_fala, R.drawable.nutricao, R.drawable.servico_social};
        int[] colors = {R.color.nursing, R.color.psychology, R.color.physical_therapy, R.color.occupational_therapy,
                R.color.speech_therapy, R.color.nutrition, R.color.social_service};
        assertEquals(7, grid.getAdapter().getCount());
        // Each row is built through the adapter directly, so the check does not depend on which
        // rows are laid out.
        for (int i = 0; i < 7; i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.textViewMenuItemName)).getText().toString());
            assertEquals(icons[i], resId(row, R.id.imageViewMenuItem));
            assertEquals(ContextCompat.getColor(grid.getContext(), colors[i]),
                    ((ColorDrawable) row.findViewById(R.id.viewItemColor).getBackground()).getColor());
            // maria.silva's technicians: Enfermagem, Psicologia, Nutrição
            assertEquals(names[i], i == 0 || i == 1 || i == 5 ? R.drawable.chamada_on : R.drawable.chamada_off, resId(row, R.id.imageButtonCall));
        }

        long polled = gets();
        // Idling 179 seconds of looper time must not fetch. One more second, reaching 180, must
        // produce exactly one more GET.
        ShadowLooper.idleMainLooper(179, TimeUnit.SECONDS);
        // Lets any late request arrive before the count is compared.
        settle();
        assertEquals("no poll before three minutes", polled, gets());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Host.until(() -> gets() == polled + 1);
    }

    @Test
    public void withoutATokenTheGridOffersTheLoginScreen() {
        // Without a login there is no session, so the page's fetch fails and its error dialog
        // offers the login button.
        MainActivity main = main(false);
        Host.until(() -> dialog(R.string._connection_error) != null);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) dialog(R.string._connection_error);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string._login_button), dialog.getButton(Dialog.BUTTON_POSITIVE).getText().toString());
        while (shadowOf(main).getNextStartedActivity() != null) ; // the Huawei and overlay screens asked at start
        // The click must start LoginActivity. The looper is idled so the click's work runs before
        // the check.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingAnAvailableCategoryStartsTheWhatsAppCallAndRecordsIt() {
        // Permissions are granted up front, so the tap goes straight to the call with no request
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity main = main(true);
        GridView grid = grid(main);
        grid.getChildAt(0).performClick(); // Enfermagem: Ana Costa, technician 11

        // started discards other intents until it finds one for the WhatsApp package.
        Intent call = started(main, "com.whatsapp");
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        // The data URI ends in 77, the _ID the provider returned for Ana Costa's row.
        assertEquals("content://com.android.contacts/data/77", call.getDataString());
        assertEquals("vnd.android.cursor.item/vnd.com.whatsapp.voip.call", call.getType());
        // The server records the call with patient 101 and technician 11.
        Host.until(() -> Host.server.received.contains("POST /api/v1/technical/start/call utente_id=101&technical_id=11"));
        // Gives any late failure dialog time to show before checking that there is none.
        settle();
        assertNull("a recorded call is silent", ShadowDialog.getLatestDialog());
    }

    @Test
    public void callAsksForPermissionsNeedsTheWhatsAppRowAndReportsServerErrors() {
        MainActivity main = main(true);
        GridView grid = grid(main);

        // Psicologia (Rui Lopes) without permissions: they are asked for; denied, nothing is called
        grid.getChildAt(1).performClick();
        // With no permissions granted, the tap asks for all three at once.
        Intent ask = started(main, ASK);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(ask.getStringArrayExtra(ASK_NAMES)));
        // CALL_PHONE is denied, so nothing is called and no missing-contact alert shows.
        answer(main, ask, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertNull(started(main, "com.whatsapp"));
        assertNull(dialog(R.string.contacts_nowhatsappcontact_found));

        // granted, but the phone has no WhatsApp row for him: alert, no call recorded
        grid.getChildAt(1).performClick();
        // The answer above did not grant permissions at app level, so the second tap asks again.
        // This time every answer is yes.
        answer(main, started(main, ASK), PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertNull(started(main, "com.whatsapp"));
        // The provider has no row for Rui Lopes's number, so the alert appears instead of a call.
        assertNotNull(dialog(R.string.contacts_nowhatsappcontact_found));
        settle();
        // No request carries technician 12, whose call never started.
        assertTrue(Host.server.received.stream().noneMatch(r -> r.contains("technical_id=12")));

        // the server refuses to record the call (session ended): one error dialog, also once the page's view was
        // made anew (as the pager does for a page out of range)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Removing the session's token from the server makes the recording request fail while the
        // app still holds its token.
        Host.server.tokens.remove(((CVApplication) main.getApplication()).getUserToken().getUser().getAPIToken());
        Fragment page = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ContactsFragment).findFirst().get();
        // Detaching and attaching the page destroys and recreates its view.
        main.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        // The grid is looked up again because the old view is gone.
        grid(main).getChildAt(0).performClick();
        // The WhatsApp intent still starts; only the recording fails.
        assertNotNull(started(main, "com.whatsapp"));
        Host.until(() -> dialog("Erro ao gravar chamada") != null);
        settle();
        // Exactly one shown dialog has the message, so recreating the view must not show the
        // failure twice.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> shows(d, "Erro ao gravar chamada")).count());
    }

    /** LoginActivity (logged in as maria.silva through its fields, or not at all), then the MainActivity it opens. */
    static MainActivity main(boolean login) {
        // For the anonymous case, MainActivity starts from a plain intent with no login.
        Intent next = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (login) {
            // Host.logIn returns the intent LoginActivity started, so MainActivity begins from the
            // state the login left.
            next = Host.logIn("maria.silva", "maria123");
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The contacts page's grid once the server's technicians have reached it. */
    static GridView grid(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ContactsFragment) {
                GridView grid = fragment.getView().findViewById(R.id.contactLines);
                // Waits for all seven categories and the server's technicians list, so call icons
                // and clicks see the loaded data.
                Host.until(() -> grid.getAdapter().getCount() == 7 && ((ContactItemAdapter) grid.getAdapter()).getTechnicalContacts() != null);
                return grid;
            }
        }
        // Reached only when MainActivity holds no ContactsFragment.
        throw new AssertionError("no contacts page");
    }

    static long gets() {
        // Counts exact matches of CONTACTS among every request the server has logged so far.
        return Host.server.received.stream().filter(CONTACTS::equals).count();
    }

    static int resId(View row, int id) {
        // The shadow records the resource id the drawable was created from, so icons are compared
        // by id.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The first activity started since the last look with that action or package, or null. */
    static Intent started(Activity activity, String actionOrPackage) {
        // Each intent is taken off the queue whether or not it matches, so intents skipped here
        // are gone for later calls.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; )
            if (actionOrPackage.equals(next.getAction()) || actionOrPackage.equals(next.getPackage())) return next;
        return null;
    }

    /** The permission screen's answer to the request ask. */
    static void answer(Activity activity, Intent ask, int... grants) {
        // Delivers the result the permission screen would send, with names and per-permission
        // grants in the same order as PERMISSIONS. Idling the looper then runs the activity's
        // result handling.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(ASK_NAMES, PERMISSIONS).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", grants));
        shadowOf(activity.getMainLooper()).idle();
    }

    /** Runs the looper for a while, so a call that should not come has had time to arrive. */
    static void settle() {
        // Waits 500 ms of wall-clock time while Host.until keeps checking.
        long end = System.currentTimeMillis() + 500;
        Host.until(() -> System.currentTimeMillis() > end);
    }

    static Dialog dialog(int message) {
        return dialog(RuntimeEnvironment.getApplication().getString(message));
    }

    static Dialog dialog(String message) {
        // Returns the first shown dialog whose message text equals message, or null.
        return ShadowDialog.getShownDialogs().stream().filter(d -> shows(d, message)).findFirst().orElse(null);
    }

    static boolean shows(Dialog d, String message) {
        TextView view = d.findViewById(android.R.id.message);
        // A hidden dialog, or one without a message view, never matches.
        return d.isShowing() && view != null && message.contentEquals(view.getText());
    }
}

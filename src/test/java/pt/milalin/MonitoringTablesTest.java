/*
 * Checks the monitoring page's manual and automatic tables and its missing-day notice, and
 * provides the static helpers that MonitoringInsertTest imports. A test logs in, selects the
 * Monitoring tab, then reads the table by turning each includedData row into one pipe-joined
 * string and waiting on those strings. Both tables fill the same row views, so switching the inner
 * tab changes what each column holds. A test that edits the server's stored readings undoes the
 * edit in finally.
 */
package pt.milalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import pt.milalin.ui.activities.main_activity.MainActivity;
import pt.milalin.ui.fragments.monitoring.MonitoringFragment;

@RunWith(RobolectricTestRunner.class)
public class MonitoringTablesTest {

    @BeforeClass
    public static void host() throws Exception {
        Host.start();
    }

    @Before
    public void providers() throws Exception {
        Host.providers();
    }

    /** Logs in through the login screen and starts the MainActivity it asks for. */
    static MainActivity login(String user, String password) {
        // Host.logIn supplies the Intent the login screen would start, and setup takes the
        // activity through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class, Host.logIn(user, password)).setup().get();
    }

    /** Logs in and opens the Monitoring tab, as the user does. */
    static MainActivity monitoring(String user, String password) {
        MainActivity main = login(user, password);
        ((TabLayout) main.findViewById(R.id.tabLayoutMain)).getTabAt(1).select();
        Host.until(() -> nav(main).getChildFragmentManager().getPrimaryNavigationFragment() != null);
        return main;
    }

    static NavHostFragment nav(MainActivity main) {
        // The NavHostFragment sits inside MonitoringFragment under main_content. With no
        // MonitoringFragment attached, the helper fails the test instead of returning null.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MonitoringFragment)
                return (NavHostFragment) f.getChildFragmentManager().findFragmentById(R.id.main_content);
        throw new AssertionError("no monitoring page");
    }

    /** The view of the fragment the monitoring page shows now. */
    static View page(MainActivity main) {
        // requireView throws while the current fragment has no view, so callers wait for the page
        // first.
        return nav(main).getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    /** Each row of the table shown as "date|col1|col2|col3|col4"; none when no table is shown. */
    static List<String> rows(MainActivity main) {
        // includedData exists only on the table page. On the form it is null and the loop adds
        // nothing, so a wait such as rows(main).size() >= 3 also means the table is showing.
        ViewGroup data = page(main).findViewById(R.id.includedData);
        List<String> out = new ArrayList<>();
        for (int i = 0; data != null && i < data.getChildCount(); i++) {
            View r = data.getChildAt(i);
            // Five texts are joined by "|", so an automatic row, which leaves pressure and
            // breathing empty, ends in "||".
            out.add(text(r, R.id.tvData) + "|" + text(r, R.id.tvGlucose) + "|" + text(r, R.id.tvTemperature)
                    + "|" + text(r, R.id.tvTA) + "|" + text(r, R.id.tvRespiration));
        }
        return out;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String day(int offset, String pattern) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, offset);
        // Uses the default locale and time zone. day(0, "yyyy-MM-dd") gives today in the form's
        // format, and day(-1, "dd/MM/yy") gives yesterday in the table's format.
        return new SimpleDateFormat(pattern).format(cal.getTime());
    }

    @Test
    public void manualTableShowsReadingsNewestHighlighted() {
        MainActivity main = monitoring("maria.silva", "maria123");
        Host.until(() -> rows(main).size() >= 3);
        View page = page(main);
        // This account's three manual readings are expected newest first.
        assertEquals(Arrays.asList(
                "14/05/25|105 mg/dl|36.4º|124/80 mmHg|Eupneia",
                "13/05/25|131 mg/dl|37.2º|135/88 mmHg|Bradipneia",
                "12/05/25|112 mg/dl|36.6º|128/82 mmHg|Eupneia"), rows(main));
        assertTrue(Host.server.received.stream().anyMatch(r -> r.startsWith("GET /api/v1/monitoring/manual")));
        ViewGroup data = page.findViewById(R.id.includedData);
        int dark = main.getColor(R.color.colorPrimaryDark);
        // Only the newest row is highlighted: its values use colorPrimaryDark and its date white,
        // while the second row's values use letter_dark.
        assertEquals(dark, ((TextView) data.getChildAt(0).findViewById(R.id.tvGlucose)).getCurrentTextColor());
        assertEquals(main.getColor(R.color.white), ((TextView) data.getChildAt(0).findViewById(R.id.tvData)).getCurrentTextColor());
        assertEquals(main.getColor(R.color.letter_dark), ((TextView) data.getChildAt(1).findViewById(R.id.tvGlucose)).getCurrentTextColor());
        assertEquals(View.VISIBLE, page.findViewById(R.id.buttonInsertData).getVisibility());
    }

    @Test
    public void automaticTableShowsBpmAndSaturation() {
        MainActivity main = monitoring("maria.silva", "maria123");
        Host.until(() -> rows(main).size() >= 3);
        View page = page(main);
        ((TabLayout) page.findViewById(R.id.tabLayoutMain)).getTabAt(1).select();
        // The wait keys on unit text because both tables reuse the same rows.
        Host.until(() -> rows(main).get(0).contains("bpm"));
        List<String> rows = rows(main);
        // containsAll leaves the order of the automatic rows unchecked, and the row list is passed
        // as the failure message.
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList(
                "14/05/25|75 bpm|96%||", "14/05/25|72 bpm|97%||", "13/05/25|68 bpm|N/A||")));
        assertTrue(Host.server.received.stream().anyMatch(r -> r.startsWith("GET /api/v1/monitoring/automatic")));
        assertEquals(main.getString(R.string.freq_cardiaca), text(page, R.id.tvGlicose));
        assertEquals(main.getString(R.string.sat_oxigenio), text(page, R.id.tvTemperatura));
        // In the automatic table the pressure and breathing headers and the insert button are
        // INVISIBLE, so they keep their space in the layout.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tvTATitle).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tvRespiracaoTitle).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.buttonInsertData).getVisibility());
        ((TabLayout) page.findViewById(R.id.tabLayoutMain)).getTabAt(0).select();
        Host.until(() -> rows(main).get(0).contains("mg/dl"));
        assertEquals(main.getString(R.string.glicose), text(page, R.id.tvGlicose));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvTATitle).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.buttonInsertData).getVisibility());
    }

    @Test
    public void afterTabSwitchesManualTabListsManualRowsAndTheFormOpensAgainAfterGoingBack() {
        MainActivity main = monitoring("maria.silva", "maria123");
        Host.until(() -> rows(main).size() >= 3);
        TabLayout tables = page(main).findViewById(R.id.tabLayoutMain);
        // The selected manual tab's title must use the bold Roboto font.
        assertSame(ResourcesCompat.getFont(main, R.font.roboto_bold), MainScreenTest.title(tables, 0).getTypeface());
        tables.getTabAt(1).select();
        Host.until(() -> rows(main).get(0).contains("bpm"));
        tables.getTabAt(0).select();
        Host.until(() -> rows(main).get(0).contains("mg/dl"));
        // Switching the outer tabs away and back must keep the inner table on manual rows. Idling
        // lets the reselection finish before the check.
        TabLayout tabs = main.findViewById(R.id.tabLayoutMain);
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertTrue(rows(main).toString(), rows(main).get(0).contains("mg/dl"));

        // The form trip runs twice, so a second visit to the form and back must also land on the
        // manual table.
        for (int i = 0; i < 2; i++) {
            page(main).findViewById(R.id.buttonInsertData).performClick();
            Host.until(() -> page(main).findViewById(R.id.buttonGoBack) != null);
            String api = System.getProperty("api.base.url");
            System.setProperty("api.base.url", "http://127.0.0.1:1/"); // no fresh list: the new table shows what is replayed
            try {
                page(main).findViewById(R.id.buttonGoBack).performClick(); // pops once, back to the table
                Host.until(() -> rows(main).size() >= 3);
            } finally {
                System.setProperty("api.base.url", api);
            }
            assertTrue(rows(main).toString(), rows(main).get(0).contains("mg/dl")); // the automatic list stays out
            assertEquals(R.id.monitoringTablesFragment, nav(main).getNavController().getCurrentDestination().getId());
        }
    }

    @Test
    public void missingDayNoticeOpensInsertFormForThatDay() {
        MainActivity main = monitoring("maria.silva", "maria123");
        String yesterday = day(-1, "yyyy-MM-dd");
        View panel = main.findViewById(R.id.cardViewNotifications);
        // The panel is awaited, not opened by the test. The filled bell drawable marks a pending
        // notice.
        Host.until(() -> panel.getVisibility() == View.VISIBLE);
        ImageView bell = main.findViewById(R.id.imageButtonNotifications);
        assertEquals(R.drawable.notificacoes_cheio, shadowOf(bell.getDrawable()).getCreatedFromResId());
        RecyclerView list = main.findViewById(R.id.recyclerViewNotificatons);
        Host.until(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals(yesterday, text(row, R.id.textViewData));
        // The notice text is _notification_notread with yesterday's yyyy-MM-dd date filled in.
        assertEquals(main.getString(R.string._notification_notread, yesterday), text(row, R.id.textViewIdeal));
        assertEquals(main.getString(R.string._submeter), text(row, R.id.buttonLer));
        // Submitting closes the panel and goes to the insert form with the date preset to the
        // notice's day.
        row.findViewById(R.id.buttonLer).performClick();
        Host.until(() -> nav(main).getNavController().getCurrentDestination().getId() == R.id.monitoringInsertFragment
                && page(main).findViewById(R.id.textInputLayoutData) != null);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(yesterday, ((TextInputLayout) page(main).findViewById(R.id.textInputLayoutData)).getEditText().getText().toString());
        page(main).findViewById(R.id.buttonGoBack).performClick();
        // Back on the table it stays there: the handled notice does not reopen the form.
        Host.until(() -> rows(main).size() >= 3);
        assertEquals(R.id.monitoringTablesFragment, nav(main).getNavController().getCurrentDestination().getId());
    }

    @Test
    public void noNoticeWhenYesterdayHasReadings() {
        JsonObject reading = new JsonObject();
        // A reading that has only yesterday's date, at midnight, counts as a reading for that day.
        reading.addProperty("date", day(-1, "yyyy-MM-dd") + " 00:00:00");
        // The server's list for user 102 is changed in place, and finally removes the reading so
        // the change stays within this test.
        JsonArray manual = Host.server.user(102L).getAsJsonArray("manual");
        manual.add(reading);
        try {
            MainActivity main = monitoring("joao.santos", "joao123");
            Host.until(() -> rows(main).size() >= 3);
            // The bare reading is the newest, so it comes first, and each missing value shows as
            // "-" before its unit.
            assertEquals(day(-1, "dd/MM/yy") + "|- mg/dl|-º|- mmHg|-", rows(main).get(0));
            assertEquals(View.GONE, main.findViewById(R.id.cardViewNotifications).getVisibility());
            ImageView bell = main.findViewById(R.id.imageButtonNotifications);
            // With no notice the bell shows the empty drawable.
            assertEquals(R.drawable.notificacoes_vazio, shadowOf(bell.getDrawable()).getCreatedFromResId());
        } finally {
            manual.remove(reading);
        }
    }
}

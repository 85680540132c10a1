/*
 * Drives the monitoring insert form end to end against the test host: each test logs in and opens
 * the Monitoring tab through MonitoringTablesTest's helpers, opens the form from the table's
 * insert button, fills it, and checks the request the server received, the alert text and the
 * navigation destination. The helpers chain together. openForm waits for table rows before
 * clicking, pick drives the date dialog, and alert waits for a dialog newer than the one it is
 * given, so each call must receive the last dialog seen. Host starts once per class, and its
 * providers are set again before every test.
 */
package pt.milalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pt.milalin.MonitoringTablesTest.day;
import static pt.milalin.MonitoringTablesTest.monitoring;
import static pt.milalin.MonitoringTablesTest.nav;
import static pt.milalin.MonitoringTablesTest.page;
import static pt.milalin.MonitoringTablesTest.rows;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;

import pt.milalin.ui.activities.main_activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MonitoringInsertTest {

    @BeforeClass
    public static void host() throws Exception {
        Host.start();
    }

    @Before
    public void providers() throws Exception {
        Host.providers();
    }

    /** Opens the insert form through the table's insert button. */
    static View openForm(MainActivity main) {
        // At least two rows must show before the click, so the table page has loaded. The wait on
        // buttonSave then confirms the form replaced it before the form's view is returned.
        Host.until(() -> rows(main).size() >= 2);
        page(main).findViewById(R.id.buttonInsertData).performClick();
        Host.until(() -> page(main).findViewById(R.id.buttonSave) != null);
        return page(main);
    }

    static EditText field(View form, int id) {
        // Each field is a TextInputLayout, and the typed text lives in its inner EditText.
        return ((TextInputLayout) form.findViewById(id)).getEditText();
    }

    /** Picks a day in the form's date picker and presses its OK. */
    static Dialog pick(View form, int year, int month, int day) {
        form.findViewById(R.id.viewOpenDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, as the platform DatePicker does, so month 4 selects
        // the fifth month.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the picker's callback, so the form field is updated before
        // the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /** Waits for a shown alert other than the given dialog. */
    static AlertDialog alert(Dialog before) {
        // All three checks are needed: the dialog must differ from before, be an AlertDialog
        // rather than a picker, and still be showing, so a stale or dismissed dialog is never
        // returned.
        Host.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void savedReadingReachesServerAndTable() {
        MainActivity main = monitoring("joao.santos", "joao123");
        openForm(main).findViewById(R.id.buttonGoBack).performClick(); // a form seen before has no say in this one
        View form = openForm(main);
        assertEquals(day(0, "yyyy-MM-dd"), field(form, R.id.textInputLayoutData).getText().toString());
        form.findViewById(R.id.viewOpenDate).performClick();
        ShadowDialog.getLatestDialog().cancel(); // the picker cancelled keeps the date
        assertEquals(day(0, "yyyy-MM-dd"), field(form, R.id.textInputLayoutData).getText().toString());
        // Month index 4 is why the field below reads with month 05.
        Dialog picker = pick(form, 2025, 4, 1);
        // A valid past date raises no further dialog, so the picker is still the latest one.
        assertSame(picker, ShadowDialog.getLatestDialog());
        assertEquals("2025-05-01", field(form, R.id.textInputLayoutData).getText().toString());
        field(form, R.id.textInputLayoutGlicose).setText("99");
        field(form, R.id.textInputLayoutTemperature).setText("36.5");
        field(form, R.id.textInputLayoutTA).setText("120/80");
        // Clicking the list's second child fills the respiration field and hides the list again,
        // which the next two assertions check.
        form.findViewById(R.id.viewOpenRecycler).performClick();
        RecyclerView spinner = form.findViewById(R.id.spinnerRespiration);
        Host.until(() -> spinner.getChildCount() > 1);
        spinner.getChildAt(1).performClick();
        assertEquals("Normal", field(form, R.id.textInputLayoutRespiration).getText().toString());
        assertEquals(View.GONE, spinner.getVisibility());

        // The expected POST body carries every value as a JSON string, with the date in
        // yyyy-MM-dd.
        form.findViewById(R.id.buttonSave).performClick();
        AlertDialog done = alert(picker);
        assertEquals(main.getString(R.string.sucesso_introducao), message(done));
        assertTrue(Host.server.received.contains("POST /api/v1/monitoring/manual/add {\"date\":\"2025-05-01\",\"glucose\":\"99\","
                + "\"temperature\":\"36.5\",\"blood_pressure\":\"120/80\",\"breathing_type\":\"Normal\"}"));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The table shows the saved reading with a dd/MM/yy date and units appended.
        Host.until(() -> rows(main).contains("01/05/25|99 mg/dl|36.5º|120/80 mmHg|Normal"));
        assertEquals(R.id.monitoringTablesFragment, nav(main).getNavController().getCurrentDestination().getId());
        assertTrue(ShadowLog.getLogsForTag("CRUZVERMELHA").isEmpty());
        JsonArray manual = Host.server.user(102L).getAsJsonArray("manual");
        // Removes the saved reading from the server's list for user 102 so other tests see the
        // original data. This assumes the save appended it last.
        manual.remove(manual.size() - 1);
    }

    @Test
    public void futureDateRefusalAndNetworkFailureAreShown() {
        MainActivity main = monitoring("joao.santos", "joao123");
        View form = openForm(main);
        EditText date = field(form, R.id.textInputLayoutData);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DATE, 2);
        // Two days ahead puts the pick in the future. Passing the picker to alert means only a
        // dialog shown after the pick counts.
        AlertDialog warning = alert(pick(form, next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH)));
        assertEquals(main.getString(R.string._data_frente), message(warning));
        // Closing the warning with its neutral button must restore today's date, as checked below.
        warning.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Host.until(() -> !warning.isShowing());
        assertEquals(day(0, "yyyy-MM-dd"), date.getText().toString());

        // This text matches the yyyy-MM-dd pattern but is not a real day, so the save is refused
        // with the date message appended to the generic error.
        date.setText("2025-02-30");
        form.findViewById(R.id.buttonSave).performClick();
        AlertDialog refused = alert(warning);
        assertEquals(main.getString(R.string.erro_introducao) + "\nData inválida (yyyy-MM-dd)", message(refused));
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        String api = System.getProperty("api.base.url");
        // The save cannot connect to port 1 on loopback, so the request fails. The property is
        // restored in finally so later tests reach the test host again.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        try {
            form.findViewById(R.id.buttonSave).performClick();
            AlertDialog failed = alert(refused);
            assertEquals(main.getString(R.string.erro_introducao) + "\n" + main.getString(R.string.manual_error_server), message(failed));
        } finally {
            System.setProperty("api.base.url", api);
        }
        // After both refusals the app stays on the insert form.
        assertEquals(R.id.monitoringInsertFragment, nav(main).getNavController().getCurrentDestination().getId());
    }
}

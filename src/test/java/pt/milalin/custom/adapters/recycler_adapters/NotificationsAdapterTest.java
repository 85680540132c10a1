/*
 * Binds one MockedNotification at a time into a NotificationsAdapter row and checks the icon,
 * value, title, ideal line and read button. show replaces the list with that single item and
 * rebinds the same holder, so every check also proves that a reused row is fully rewritten. Owner
 * stands in for the activity: it is themed so the row inflates, and it records what
 * notificationReadClick receives.
 */
package pt.milalin.custom.adapters.recycler_adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import pt.milalin.R;
import pt.milalin.model.MockedNotification;

@RunWith(RobolectricTestRunner.class)
public class NotificationsAdapterTest {

    /** The panel's owner, as MainActivity is: a themed context that gets the submitted alerts. */
    static class Owner extends ContextThemeWrapper implements NotificationsAdapter.INotification {
        /**
         * Null until a submit click reports a notification.
         */
        MockedNotification clicked;

        Owner() {
            // AppTheme lets the row layout's theme attributes resolve when it is inflated from
            // this context.
            super(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        }

        @Override
        public void notificationReadClick(MockedNotification model) {
            clicked = model;
        }
    }

    private Owner owner;
    private NotificationsAdapter adapter;
    /**
     * Created on the first show of each test and reused after that, as a RecyclerView reuses a
     * holder.
     */
    private RecyclerView.ViewHolder holder;

    @Before
    public void setUp() {
        owner = new Owner();
        adapter = new NotificationsAdapter(owner);
    }

    /** Binds the notification into the row, reusing the row as a RecyclerView does. */
    private View show(int high, int low, int type, boolean read) {
        // Only the high, low, type and read values vary. The id, message and date are fixed.
        return show(new MockedNotification(1, high, low, type, read, "", "2026-01-02"));
    }

    private View show(MockedNotification n) {
        adapter.refreshList(new ArrayList<>(Collections.singletonList(n)));
        // A bare FrameLayout serves as the parent the row is inflated against.
        if (holder == null) holder = adapter.createViewHolder(new FrameLayout(owner), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.imageViewValor)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void oxygenAndPressureIconsFollowTheIdeal() {
        // For oxygen (type 1), 89 is below the ideal 90 to 95 and shows the falling icon, 90 and
        // 95 are stable, and 96 shows the rising icon, so both bounds count as ideal.
        View row = show(89, 0, 1, false);
        assertEquals(R.drawable.descida_risco, icon(row));
        assertEquals("89%", text(row, R.id.textViewValor));
        assertEquals(owner.getString(R.string.oxigen), text(row, R.id.textViewNotifTitle));
        assertEquals("Ideal: entre 90% e 95%", text(row, R.id.textViewIdeal));
        assertEquals(R.drawable.estavel, icon(show(90, 0, 1, false)));
        assertEquals(R.drawable.subida_risco, icon(show(96, 0, 1, false)));
        assertEquals(R.drawable.estavel, icon(show(95, 0, 1, false)));

        // For pressure (type 2), the value reads low/high. High 120 with low 80 gives the falling
        // icon, 110 with 100 the rising icon, and 110 with 95, the ideal pair, the stable icon.
        row = show(120, 80, 2, false);
        assertEquals(R.drawable.descida_risco, icon(row));
        assertEquals("80/120", text(row, R.id.textViewValor)); // the row showed "95%" before
        assertEquals(owner.getString(R.string.ta), text(row, R.id.textViewNotifTitle));
        assertEquals("Ideal: 95/110 mmHg", text(row, R.id.textViewIdeal));
        assertEquals(R.drawable.subida_risco, icon(show(110, 100, 2, false)));
        assertEquals(R.drawable.estavel, icon(show(110, 95, 2, false)));
    }

    @Test
    public void readStateSetsLabelAndColour() {
        TextView button = show(93, 0, 1, false).findViewById(R.id.buttonLer);
        assertEquals(owner.getString(R.string.ler), button.getText().toString());
        assertEquals(owner.getColor(R.color.colorPrimary), button.getCurrentTextColor());
        // The button was fetched before this rebind, so the assertions check that the same view
        // switches to lida and read_green.
        show(93, 0, 1, true);
        assertEquals(owner.getString(R.string.lida), button.getText().toString());
        assertEquals(owner.getColor(R.color.read_green), button.getCurrentTextColor());
        assertEquals("2026-01-02", text(holder.itemView, R.id.textViewData));
    }

    @Test
    public void alertRowSubmitsTheDayToItsObserver() {
        // Type 4 is the alert row: its message fills the ideal line, and its button reads
        // _submeter.
        MockedNotification alert = new MockedNotification(0, 0, 0, 4, false, "Sem leituras", "2026-01-02");
        View row = show(alert);
        assertEquals("Sem leituras", text(row, R.id.textViewIdeal));
        assertEquals("2026-01-02", text(row, R.id.textViewData));
        TextView submit = row.findViewById(R.id.buttonLer);
        assertEquals(owner.getString(R.string._submeter), submit.getText().toString());
        assertEquals(owner.getColor(R.color.colorPrimary), submit.getCurrentTextColor());
        // Submitting marks the model as read and hands the same instance to the owner.
        submit.performClick();
        assertTrue(alert.isState());
        assertSame(alert, owner.clicked);
        // After rebinding the read alert, only the colour changes and the label stays _submeter.
        show(alert);
        assertEquals(owner.getColor(R.color.read_green), submit.getCurrentTextColor());
        assertEquals(owner.getString(R.string._submeter), submit.getText().toString());
    }
}

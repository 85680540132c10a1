/*
 * Checks how ContactItemAdapter decides whether a contact row can call. Rows come from
 * refreshList, and technician data parsed with Gson is matched against each row's category. The
 * call drawable, the item's isAvailable flag, and whether a click reaches the listener must all
 * agree. The listener records each call as "name -> technician id".
 */
package pt.milalin.custom.adapters.grid_adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pt.milalin.R;
import pt.milalin.model.ContactItem;
import pt.milalin.model.technicalContacts.TechnicalContacts;

@RunWith(RobolectricTestRunner.class)
public class ContactItemAdapterTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * Each call appends the item name and the matched technician id, so assertions see the exact
     * order of calls.
     */
    private final ContactItemAdapter adapter = new ContactItemAdapter(RuntimeEnvironment.getApplication(),
            (item, value) -> calls.add(item.getName() + " -> " + value.getTechnical().getID()));
    private final GridView grid = new GridView(RuntimeEnvironment.getApplication());

    @Test
    public void categoryMatchingDecidesAvailabilityAndOnlyAvailableRowsCall() {
        adapter.refreshList(Arrays.asList(
                new ContactItem(1, "Enfermagem", "enfermagem", "nursing", false),
                new ContactItem(2, "Psicologia Clínica", "psicologia", "psychology", true),
                new ContactItem(3, "Nutrição", "nutricao", "nutrition", true),
                new ContactItem(4, "Fisioterapia", "fisioterapia", "physical_therapy", true)));

        // no technicians yet: each row keeps the model's value
        assertFalse(available(0));
        assertTrue(available(1));
        // A click on an unavailable row reaches no listener.
        row(0).performClick();
        assertEquals(List.of(), calls);

        // Gson's default lenient reading accepts the unquoted names and single quotes. Each
        // entry's category is compared with the items.
        adapter.setTechnicalContacts(new Gson().fromJson("{technical: {"
                + "'1': {category: 'ENFERMAGEM', technical: {id: 1, mobile_phone: '+351911'}},"
                + "'2': {category: 'psicologia', technical: {id: 2, mobile_phone: '+351912'}},"
                + "'3': {category: 'Psicologia', technical: {id: 3}},"   // same category, no phone
                + "'4': {category: 'nutri', technical: {id: 4, mobile_phone: '+351914'}}}}", TechnicalContacts.class));
        assertTrue("case-insensitive", available(0));
        assertFalse("a match without a phone leaves it unavailable", available(1));
        assertTrue("substring", available(2));
        assertFalse("no match", available(3));
        // Of the four clicks, only the rows matched to technicians 1 and 4 call through, in row
        // order.
        for (int i = 0; i < 4; i++) row(i).performClick();
        assertEquals(List.of("Enfermagem -> 1", "Nutrição -> 4"), calls);

        // a row view recycled from an available row calls nobody when its new row is unavailable
        View recycled = adapter.getView(3, row(0), grid);
        assertEquals(R.drawable.chamada_off, shadowOf(((ImageView) recycled.findViewById(R.id.imageButtonCall)).getDrawable()).getCreatedFromResId());
        recycled.performClick();
        assertEquals(2, calls.size());
    }

    private View row(int i) {
        return adapter.getView(i, null, grid);
    }

    private boolean available(int i) {
        View row = row(i);
        // A row counts as available when its call button shows chamada_on, and the item's flag
        // must say the same.
        boolean on = shadowOf(((ImageView) row.findViewById(R.id.imageButtonCall)).getDrawable()).getCreatedFromResId() == R.drawable.chamada_on;
        assertEquals(on, ((ContactItem) adapter.getItem(i)).isAvailable());
        return on;
    }
}

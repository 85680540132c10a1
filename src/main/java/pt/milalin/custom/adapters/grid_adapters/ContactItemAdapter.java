/*
 * Feeds a grid of ContactItem rows, each showing a name, an icon and a colour looked up by
 * resource name, plus a call button. When TechnicalContacts are set, each row's availability comes
 * from matching the contact name against the categories of the technical values. Only available
 * rows react to a tap, and they pass the item and its matched value to the IContactGrid callback.
 * refreshList swaps in a new list and redraws; setTechnicalContacts takes effect the next time
 * rows are drawn.
 */
package pt.milalin.custom.adapters.grid_adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import pt.milalin.R;
import pt.milalin.model.ContactItem;
import pt.milalin.model.technicalContacts.TechnicalContacts;
import pt.milalin.model.technicalContacts.TechnicalValue;

public class ContactItemAdapter extends BaseAdapter {

    /**
     * The Context.
     */
    private final Context mContext;
    /**
     * The contact items.
     */
    private List<ContactItem> mContactItems;
    /**
     * Receives the tapped contact together with its matched TechnicalValue.
     */
    private ContactItemAdapter.IContactGrid cGrid;
    /**
     * Null until set; while it is null, getView leaves each item's availability flag as it was.
     */
    private TechnicalContacts technicalContacts;

    /**
     * Instantiates a new Contact item adapter.
     *
     * @param context  the context
     * @param callBack the contact selection callback
     */
    public ContactItemAdapter(Context context, ContactItemAdapter.IContactGrid callBack) {
        mContext = context;
        this.cGrid = callBack;
        mContactItems = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mContactItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mContactItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids come from the items themselves, not from their positions.
        return mContactItems.get(i).getId();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        if (convertView == null) //a recycled View keeps its old properties, so the values are set every time
            convertView = LayoutInflater.from(mContext).inflate(R.layout.contact_row, viewGroup, false);
        final ContactItem contactItem = mContactItems.get(i);
        TechnicalValue tVal = null;
        // A value matches when the lowercased contact name contains its lowercased category, e.g.
        // the name "Speech Therapy" matches the category "speech". A later match with a phone
        // replaces an earlier one, while the first match without a phone ends the search.
        if (technicalContacts != null) {
            TechnicalValue[] values = new TechnicalValue[technicalContacts.getTechnical().values().size()];
            technicalContacts.getTechnical().values().toArray(values);

            for (TechnicalValue val : values) {
                if (contactItem.getName().toLowerCase().contains(val.getCategory().toLowerCase())) {
                    if (val.getTechnical().getMobile_phone() != null) {
                        tVal = val;
                    } else {
                        // a matching category without a mobile phone leaves the contact unavailable
                        tVal = null;
                        break;
                    }
                }
            }
            contactItem.setAvailable(tVal != null);
        }

        final TextView textViewName = convertView.findViewById(R.id.textViewMenuItemName);
        final ImageView imageView = convertView.findViewById(R.id.imageViewMenuItem);
        final View viewColor = convertView.findViewById(R.id.viewItemColor);
        ImageButton btnCall = convertView.findViewById(R.id.imageButtonCall);

        textViewName.setText(contactItem.getName());

        // getIdentifier returns 0 when no resource has that name, so each item's drawable and
        // colour names must exist in the app package.
        final int drawableResourceId = mContext.getResources().getIdentifier(contactItem.getDrawableName(), "drawable", mContext.getPackageName());
        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, drawableResourceId));

        final int resourceColorId = mContext.getResources().getIdentifier(contactItem.getColorName(), "color", mContext.getPackageName());
        viewColor.setBackgroundColor(ContextCompat.getColor(mContext, resourceColorId));


        btnCall.setImageDrawable(contactItem.isAvailable() ? ContextCompat.getDrawable(mContext, R.drawable.chamada_on) : ContextCompat.getDrawable(mContext, R.drawable.chamada_off));

        if (contactItem.isAvailable()) {
            // Copied into an effectively final local so the listener can use it; when
            // technicalContacts is null but the item is already available, this is null.
            TechnicalValue finalTVal = tVal;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cGrid.selectedContact(contactItem, finalTVal);
                }
            });
        } else {
            // a recycled View keeps the listener of the available row it showed before
            convertView.setOnClickListener(null);
        }
        return convertView;
    }


    public void refreshList(List<ContactItem> objectList) {
        // Keeps the caller's list itself rather than a copy.
        this.mContactItems = objectList;
        notifyDataSetChanged();
    }

    public TechnicalContacts getTechnicalContacts() {
        return technicalContacts;
    }

    public void setTechnicalContacts(TechnicalContacts technicalContacts) {
        // Does not redraw; rows already shown keep their old availability until getView runs
        // again.
        this.technicalContacts = technicalContacts;
    }

    public interface IContactGrid {
        void selectedContact(ContactItem contactItem, TechnicalValue contact);
    }
}

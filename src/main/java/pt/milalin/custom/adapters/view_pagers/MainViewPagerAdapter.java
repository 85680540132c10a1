/*
 * Supplies the two pages of a ViewPager: contacts at position 0 and monitoring at position 1, with
 * titles from string resources. FragmentStatePagerAdapter calls getItem on demand and may destroy
 * and later recreate pages, so each call builds a new fragment.
 */
package pt.milalin.custom.adapters.view_pagers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import pt.milalin.R;
import pt.milalin.ui.fragments.contacts.ContactsFragment;
import pt.milalin.ui.fragments.monitoring.MonitoringFragment;

public class MainViewPagerAdapter extends FragmentStatePagerAdapter {

    private Context mContext;

    public MainViewPagerAdapter(@NonNull FragmentManager fm, int behavior, Context context) {
        super(fm, behavior);
        this.mContext = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the monitoring page; getCount limits positions to 0 and
        // 1.
        return position == 0 ? new ContactsFragment() : new MonitoringFragment();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getString(R.string.contactos);
            case 1:
                return mContext.getString(R.string.monitoriza_o);
            default:
                // Positions outside 0 and 1 get an empty title.
                return "";
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}

/*
 * Shows a table of health readings under two tabs: position 0 lists manual readings (glucose,
 * temperature, blood pressure, breathing) and position 1 lists automatic ones (heart rate, oxygen
 * saturation). Selecting a tab shows the spinner, asks the shared MonitoringViewModel to fetch
 * that tab's list, and relabels the header columns. The list then arrives through LiveData, and
 * the observer for that tab rebuilds the rows of includedData, styling the first row apart. The
 * manual observer also reports yesterday's date to MainActivityViewModel when the newest manual
 * reading is old enough. The insert button and a pending notification both lead to
 * buttonInsertClicked; only the notification path passes a date.
 */
package pt.milalin.ui.fragments.monitoring.monitoring_tables;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pt.milalin.R;
import pt.milalin.custom.CVApplication;
import pt.milalin.databinding.MonitoringTablesFragmentNewBinding;
import pt.milalin.model.MockedNotification;
import pt.milalin.model.automaticMonitoring.AutomaticMonitoring;
import pt.milalin.model.manualMonitoring.ManualMonitoring;
import pt.milalin.ui.activities.main_activity.MainActivityViewModel;
import pt.milalin.ui.fragments.monitoring.MonitoringViewModel;

/**
 * Listens to its own TabLayout, so every tab change drives the fetch, the header labels and the
 * bold or regular tab text.
 */
public class MonitoringTablesFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    /**
     * Obtained from the activity's ViewModelProvider, so it and its LiveData values outlive this
     * view and are found again when the view is recreated.
     */
    private MonitoringViewModel mViewModel;
    /**
     * Receives the day without entered values from the manual list observer.
     */
    private MainActivityViewModel mainActivityViewModel;
    private MonitoringTablesFragmentNewBinding binding;
    /**
     * Loaded once per view in onCreateView; the selected tab's label uses bold and the others use
     * regular.
     */
    private Typeface bold;
    private Typeface regular;

    public static MonitoringTablesFragment newInstance() {
        return new MonitoringTablesFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept for the view's whole lifetime, because every observer and tab callback reaches its
        // views through it.
        binding = MonitoringTablesFragmentNewBinding.inflate(getLayoutInflater());

        bold = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold);
        regular = ResourcesCompat.getFont(requireContext(), R.font.roboto_regular);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((CVApplication) getActivity().getApplication()).updateLasttimetouched();

        if (getActivity() != null) {
            // Both view models are scoped to the activity rather than this fragment, so recreating
            // the view reuses the same instances.
            mViewModel = new ViewModelProvider(requireActivity())
                    .get(MonitoringViewModel.class);

            mainActivityViewModel = new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class);
        }


        // Tab changes from here on go through onTabSelected; the manual tab that is selected at
        // start is loaded by the direct fetch below instead.
        binding.tabLayoutMain.addOnTabSelectedListener(this);

        binding.buttonInsertData.setOnClickListener(v -> {

            // Passes an empty date, while the notification observer passes the notification's
            // date.
            mViewModel.buttonInsertClicked(true, "");
        });

        // Reaches into TabLayout's own children: child 0 is taken as the strip of tab views and
        // child 1 of each tab view as its label, so these casts depend on that structure.
        LinearLayout root = (LinearLayout) binding.tabLayoutMain.getChildAt(0);
        // Tab 1, the automatic tab, starts unselected, so its label is set to the regular face
        // here.
        LinearLayout tab = (LinearLayout) root.getChildAt(1);
        TextView tabTextView = (TextView) tab.getChildAt(1);

        if (tabTextView != null) {
            tabTextView.setTypeface(regular);
        }



        // The spinner stays visible until the observer for the selected tab receives a list.
        binding.progressindicator.setVisibility(View.VISIBLE);
        // Loads the list for tab 0, the manual tab.
        mViewModel.fetchManualReading();


        // Bound to the view's lifecycle owner, so the observer is removed when the view is
        // destroyed and added again with the next one.
        mViewModel.getNotificationMutableLiveData().observe(getViewLifecycleOwner(),
                new Observer<MockedNotification>() {
                    @Override
                    public void onChanged(MockedNotification mockedNotification) {
                        // Reset to null once handled: LiveData replays its latest value when this
                        // view is created again, which would reopen the insert screen on return.
                        if (mockedNotification != null) {
                            mViewModel.buttonInsertClicked(true,
                                    mockedNotification.getDate());
                            mViewModel.addNotificationAction(null);
                        }
                    }
                });

        // Attached once per view, not on every resume: the pager resumes this page on each tab
        // switch, and re-added observers would get both lists replayed. LiveData hands the current
        // value to a new observer, so a fetch started earlier is still shown.
        if (mViewModel != null) initViewModel();
    }

    /**
     * Both list observers fill the same container, includedData, and each clears it first. Each
     * fills it only while its own tab is selected, so a list that arrives (or is replayed) for the
     * other tab leaves the table and the spinner as they are.
     */
    private void initViewModel() {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // between tabs.
        mViewModel.getShowButtonMutableData().observe(getViewLifecycleOwner(),
                showButton -> binding.buttonInsertData.setVisibility(showButton ?
                        View.VISIBLE : View.INVISIBLE));


        mViewModel.mManualMonitoringMutableLiveData.observe(getViewLifecycleOwner(),
                new Observer<List<ManualMonitoring>>() {
                    @Override
                    public void onChanged(List<ManualMonitoring> mList) {
                        if (binding.tabLayoutMain.getSelectedTabPosition() != 0) return;
                        binding.progressindicator.setVisibility(View.GONE);
                        /* tratar os dados e coloca-los na tabela */
                        binding.includedData.removeAllViews();

                        /* verificar a tabela */
                        List<ManualMonitoring> eList = new ArrayList<>(mList);

                        // The search for the newest reading starts from a floor fifteen years
                        // back, and any parsed date after it replaces it; with an empty list, or
                        // one where no date parses, iniDate stays at the floor and the gap becomes
                        // thousands of days.
                        Calendar iniCalendar =  Calendar.getInstance();
                        iniCalendar.add(Calendar.YEAR,-15);
                        Date iniDate = iniCalendar.getTime();
                        // Parses in the default locale and time zone, so each reading date becomes
                        // local midnight of that day.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date today = Calendar.getInstance().getTime();        // get today date

                        for (int i = 0; i < eList.size(); i++) {

                            ManualMonitoring element = eList.get(i);
                            String strDate = element.getDate();

                            // Removes a "00:00:00" time part so that only the yyyy-MM-dd text
                            // remains for the parser.
                            strDate = strDate.replace("00:00:00","").trim();
                            try {
                                Date readingDate = dateFormat.parse(strDate);
                                if (readingDate.after(iniDate))
                                    iniDate = readingDate;

                            } catch (ParseException e) {
                                // A date that fails to parse is logged and skipped; the search
                                // goes on with the next element.
                                Log.e("CVermelha", e.getMessage());
                            }
                        }
                        // The absolute value gives the same gap whether the newest reading lies
                        // before or after the current time.
                        long diff  = Math.abs( iniDate.getTime() - today.getTime());                   // get the difference between two dates
                        // TimeUnit truncates whole days: at noon, a newest reading dated yesterday
                        // is 36 hours old and gives 1, which does not pass the test below, while
                        // one dated the day before gives 2 and passes.
                        double difference =TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);         // convert milisecond to  day


                        if (difference > 1) {
                            Calendar cal = Calendar.getInstance();
                            cal.add(Calendar.DATE, -1);
                            // The day reported is always yesterday in yyyy-MM-dd form, not the
                            // first day without a reading.
                            mainActivityViewModel.addDayNotEnteredValues(dateFormat.format(cal.getTime()));
                        }

                        // count++ == 0 is true only for the first element of mList, so only that
                        // row gets the highlighted style; rows follow the list's order.
                        int count = 0;
                        for (ManualMonitoring r :
                                mList) {
                            View view = makeManualReadingsView(r, count++ == 0);

                            binding.includedData.addView(view);
                        }
                        binding.includedData.invalidate();
                    }

                });


        mViewModel.mAutoMonitoringMutableLiveData.observe(getViewLifecycleOwner(),
                new Observer<List<AutomaticMonitoring>>() {
                    @Override
                    public void onChanged(List<AutomaticMonitoring> mList) {
                        // Same guard as the manual observer, here for tab position 1.
                        if (binding.tabLayoutMain.getSelectedTabPosition() != 1) return;
                        binding.progressindicator.setVisibility(View.GONE);
                        /* tratar os dados e coloca-los na tabela */
                        binding.includedData.removeAllViews();

                        /* verificar a tabela */
                        List<AutomaticMonitoring> eList = new ArrayList<>(mList);

                        // Same newest-date search as the manual observer, with the same
                        // fifteen-year floor and yyyy-MM-dd parsing.
                        Calendar iniCalendar =  Calendar.getInstance();
                        iniCalendar.add(Calendar.YEAR,-15);
                        Date iniDate = iniCalendar.getTime();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date today = Calendar.getInstance().getTime();        // get today date

                        for (int i = 0; i < eList.size(); i++) {

                            AutomaticMonitoring element = eList.get(i);
                            String strDate = element.getDate();

                            strDate = strDate.replace("00:00:00","").trim();
                            try {
                                Date readingDate = dateFormat.parse(strDate);
                                if (readingDate.after(iniDate))
                                    iniDate = readingDate;

                            } catch (ParseException e) {
                                Log.e("CVermelha", e.getMessage());
                            }
                        }
                        long diff  = Math.abs( iniDate.getTime() - today.getTime());                   // get the difference between two dates
                        double difference =TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);         // convert milisecond to  day


                        if (difference > 1) {
                            Calendar cal = Calendar.getInstance();
                            cal.add(Calendar.DATE, -1);
                        }


                        int count = 0;
                        for (AutomaticMonitoring r :
                                mList) {
                            // Only the first row is highlighted, as in the manual table.
                            View view = makeAutomaticReadingsView(r, count++ == 0);

                            binding.includedData.addView(view);
                        }
                        binding.includedData.invalidate();
                    }
                });
    }

    /**
     * Builds one automatic row from the same manualinput_data layout as manual rows, filling only
     * the date, heart rate and oxygen cells; the blood pressure and breathing cells keep whatever
     * text the layout gives them.
     */
    private View makeAutomaticReadingsView(AutomaticMonitoring mm, boolean first) {
        // With a null parent the attach flag has no effect and the row gets no layout params from
        // inflation, so they are set by hand below.
        LinearLayout row = (LinearLayout) LayoutInflater.from(getContext()).
                inflate(R.layout.manualinput_data, null, true);

        LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        llparams.weight = 1;
        row.setLayoutParams(llparams);

        // Converts the stored yyyy-MM-dd date to dd/MM/yy for display; if parsing fails, the text
        // with the time removed is shown as it is.
        String newDate = mm.getDate().replace("00:00:00","").trim();
        SimpleDateFormat sSourceFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sDestinationFormat = new SimpleDateFormat("dd/MM/yy");
        try {
            newDate = sDestinationFormat.format(sSourceFormat.parse(newDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ((TextView) row.findViewById(R.id.tvData)).setText(newDate);
        ((TextView) row.findViewById(R.id.tvData)).setGravity(Gravity.CENTER);
        ((TextView) row.findViewById(R.id.tvData)).setBackgroundColor(getResources().getColor(R.color.table_titles_bg_color, null));
        ((TextView) row.findViewById(R.id.tvGlucose)).setText(mm.getHeart_rate() + " bpm");
        // compareTo returning 0 means an exact match: "N/A" is shown bare, while any other value
        // gets a percent sign, so 97 is shown as "97%".
        if (mm.getOxygen_saturation().compareTo("N/A") == 0)
            ((TextView) row.findViewById(R.id.tvTemperature)).setText(mm.getOxygen_saturation());
        else
            ((TextView) row.findViewById(R.id.tvTemperature)).setText(mm.getOxygen_saturation() + "%");
        // These separators match headsepline3 and headsepline4, which updateRowsReading hides for
        // the automatic tab.
        row.findViewById(R.id.sepline3).setVisibility(View.INVISIBLE);
        row.findViewById(R.id.sepline4).setVisibility(View.INVISIBLE);

        // In the first row, the date cell gets a colorPrimaryDark background with white text, and
        // every other cell's text is set to colorPrimaryDark.
        if (first) {
            ((TextView) row.findViewById(R.id.tvData)).setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark, null));
            ((TextView) row.findViewById(R.id.tvData)).setTextColor(getResources().getColor(R.color.white, null));
            ((TextView) row.findViewById(R.id.tvGlucose)).setTextColor(getResources().getColor(R.color.colorPrimaryDark, null));
            ((TextView) row.findViewById(R.id.tvTemperature)).setTextColor(getResources().getColor(R.color.colorPrimaryDark, null));
            ((TextView) row.findViewById(R.id.tvTA)).setTextColor(getResources().getColor(R.color.colorPrimaryDark, null));
            ((TextView) row.findViewById(R.id.tvRespiration)).setTextColor(getResources().getColor(R.color.colorPrimaryDark, null));
        }
        return row;
    }




    /**
     * Builds one manual row with all five cells filled, adding units to glucose, temperature and
     * blood pressure, and leaves the separators as the layout defines them.
     */
    private View makeManualReadingsView(ManualMonitoring mm, boolean first) {
        LinearLayout row = (LinearLayout) LayoutInflater.from(getContext()).
                inflate(R.layout.manualinput_data, null, true);

        LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        llparams.weight = 1;
        row.setLayoutParams(llparams);

        // Same date conversion as the automatic row, with the same fallback when parsing fails.
        String newDate = mm.getDate().replace("00:00:00","").trim();
        SimpleDateFormat sSourceFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sDestinationFormat = new SimpleDateFormat("dd/MM/yy");
        try {
            newDate = sDestinationFormat.format(sSourceFormat.parse(newDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ((TextView) row.findViewById(R.id.tvData)).setText(newDate);
        ((TextView) row.findViewById(R.id.tvData)).setGravity(Gravity.CENTER);
        ((TextView) row.findViewById(R.id.tvData)).setBackgroundColor(getResources().getColor(R.color.table_titles_bg_color, null));
        ((TextView) row.findViewById(R.id.tvGlucose)).setText(mm.getGlucose() + " mg/dl");
        ((TextView) row.findViewById(R.id.tvTemperature)).setText(mm.getTemperature() + "º");
        ((TextView) row.findViewById(R.id.tvTA)).setText(mm.getBlood_pressure() + " mmHg");
        ((TextView) row.findViewById(R.id.tvRespiration)).setText(mm.getBreathing_type());

        // Same first-row highlight as in makeAutomaticReadingsView.
        if (first) {
            ((TextView) row.findViewById(R.id.tvData)).setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark, null));
            ((TextView) row.findViewById(R.id.tvData)).setTextColor(getResources().getColor(R.color.white, null));
            ((TextView) row.findViewById(R.id.tvGlucose)).setTextColor(getResources().getColor(R.color.colorPrimaryDark, null));
            ((TextView) row.findViewById(R.id.tvTemperature)).setTextColor(getResources().getColor(R.color.colorPrimaryDark, null));
            ((TextView) row.findViewById(R.id.tvTA)).setTextColor(getResources().getColor(R.color.colorPrimaryDark, null));
            ((TextView) row.findViewById(R.id.tvRespiration)).setTextColor(getResources().getColor(R.color.colorPrimaryDark, null));
        }
        return row;
    }


    /**
     * Shows the spinner, offers the insert button only on the manual tab, bolds the new tab's
     * label, fetches that tab's list and relabels the header; the observer for the tab later
     * receives the list and hides the spinner.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        binding.progressindicator.setVisibility(View.VISIBLE);
        ((CVApplication) getActivity().getApplication()).updateLasttimetouched();
        if (mViewModel != null){
            mViewModel.showButton(tab.getPosition() == 0);
        }
        LinearLayout root = (LinearLayout) binding.tabLayoutMain.getChildAt(0);
        LinearLayout tabBtn = (LinearLayout) root.getChildAt(tab.getPosition());
        TextView tabTextView = (TextView) tabBtn.getChildAt(1);

        if (tabTextView != null) {
            tabTextView.setTypeface(bold);
        }

        // Any position other than 0 fetches the automatic list.
        if(tab.getPosition() == 0)
            mViewModel.fetchManualReading();
        else
            mViewModel.fetchAutoReading();

        updateRowsReading(tab.getPosition() == 0);
    }


    /**
     * In automatic mode the first two header columns are reused for heart rate and oxygen
     * saturation, and the last two titles and their separators are hidden with INVISIBLE so that
     * the columns keep their widths.
     */
    private void updateRowsReading(boolean manual) {
        if (manual) {
            binding.inputDataHeader.ivGlicose.setImageResource(R.drawable.glicose);
            binding.inputDataHeader.ivTemperatura.setImageResource(R.drawable.temperatura);
            binding.inputDataHeader.tvGlicose.setText(getResources().getString(R.string.glicose));
            binding.inputDataHeader.tvTemperatura.setText(getResources().getString(R.string.temperatura));
            binding.inputDataHeader.headsepline3.setVisibility(View.VISIBLE);
            binding.inputDataHeader.headsepline4.setVisibility(View.VISIBLE);
            binding.inputDataHeader.ivTATitle.setVisibility(View.VISIBLE);
            binding.inputDataHeader.tvTATitle.setVisibility(View.VISIBLE);
            binding.inputDataHeader.ivRespiracaoTitle.setVisibility(View.VISIBLE);
            binding.inputDataHeader.tvRespiracaoTitle.setVisibility(View.VISIBLE);
        } else {
            binding.inputDataHeader.ivGlicose.setImageResource(R.drawable.freq_cardiaca);
            binding.inputDataHeader.ivTemperatura.setImageResource(R.drawable.saturacao_oxig);
            binding.inputDataHeader.tvGlicose.setText(getResources().getString(R.string.freq_cardiaca));
            binding.inputDataHeader.tvTemperatura.setText(getResources().getString(R.string.sat_oxigenio));
            binding.inputDataHeader.headsepline3.setVisibility(View.INVISIBLE);
            binding.inputDataHeader.headsepline4.setVisibility(View.INVISIBLE);
            binding.inputDataHeader.ivTATitle.setVisibility(View.INVISIBLE);
            binding.inputDataHeader.tvTATitle.setVisibility(View.INVISIBLE);
            binding.inputDataHeader.ivRespiracaoTitle.setVisibility(View.INVISIBLE);
            binding.inputDataHeader.tvRespiracaoTitle.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

        LinearLayout root = (LinearLayout) binding.tabLayoutMain.getChildAt(0);
        LinearLayout tabBtn = (LinearLayout) root.getChildAt(tab.getPosition());
        TextView tabTextView = (TextView) tabBtn.getChildAt(1);

        if (tabTextView != null) {
            tabTextView.setTypeface(regular);
        }
    }

    /**
     * Re-applies bold to a tab tapped while it is already selected; no fetch is made, so the table
     * is not refreshed.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        LinearLayout root = (LinearLayout) binding.tabLayoutMain.getChildAt(0);
        LinearLayout tabBtn = (LinearLayout) root.getChildAt(tab.getPosition());
        TextView tabTextView = (TextView) tabBtn.getChildAt(1);

        if (tabTextView != null) {
            tabTextView.setTypeface(bold);
        }
    }
}

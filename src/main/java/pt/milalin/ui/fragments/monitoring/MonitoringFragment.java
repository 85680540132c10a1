/*
 * Hosts a nested navigation host and turns button events published by the activity-scoped
 * MonitoringViewModel into moves between the monitoring screens. An insert request navigates from
 * the tables screen to the insert screen, carrying a table id. Save and go-back events pop the
 * nested back stack. Each handled event is reset through the view model so it is not acted on
 * twice, and every observer is tied to the view lifecycle.
 */
package pt.milalin.ui.fragments.monitoring;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import pt.milalin.R;
import pt.milalin.custom.CVApplication;
import pt.milalin.databinding.MonitoringFragmentBinding;
import pt.milalin.ui.fragments.monitoring.monitoring_tables.MonitoringTablesFragmentDirections;

public class MonitoringFragment extends Fragment {

    /**
     * View binding for the layout; it holds the nested host with id main_content.
     */
    private MonitoringFragmentBinding binding;
    /**
     * Controller of the nested host. It stays null if that host is not found, and the observers
     * then cannot navigate.
     */
    private NavController mNavController;
    private MonitoringViewModel mViewModel;

    public static MonitoringFragment newInstance() {
        return new MonitoringFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and does not attach to the container; the
        // returned root becomes this fragment's view.
        binding = MonitoringFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NavHostFragment navHostFragment =
                (NavHostFragment) getChildFragmentManager().findFragmentById(R.id.main_content);
        if (navHostFragment != null) {
            mNavController = navHostFragment.getNavController();
        }
        if(getActivity()!=null) {
            // Scoped to the activity, so every fragment in the same activity gets this same
            // instance and shares its event streams.
            mViewModel = new ViewModelProvider(requireActivity()).get(MonitoringViewModel.class);
        }
        ((CVApplication)getActivity().getApplication()).updateLasttimetouched();
        if (mViewModel != null) {
            // Attached once per view, here rather than on every resume (each tab switch resumes
            // the page). Observers use the view lifecycle owner, so they are removed when this
            // view is destroyed.
            initViewModel();
        }
    }


    private void initViewModel() {
        // In each Pair, first says whether an insert request is pending and second is the table id
        // passed as the navigation argument.
        mViewModel.getButtonInsertClickedMutableData().observe(getViewLifecycleOwner(), data -> {
            if(data.first){
                try {
                    MonitoringTablesFragmentDirections.ActionMonitoringTablesFragmentToMonitoringInsertFragment action =
                            MonitoringTablesFragmentDirections.actionMonitoringTablesFragmentToMonitoringInsertFragment(data.second);
                    mNavController.navigate(action);
                    // Resets the event after navigating. LiveData replays its latest value to any
                    // new observer, so a leftover true would navigate again when the view is
                    // recreated.
                    mViewModel.buttonInsertClicked(false,"");
                } catch (Exception e){
                    // If navigate throws, for example when the current destination has no such
                    // action, the event is only logged and is not reset.
                    Log.e("MilaLin",e.getMessage());
                }
            }
        });
        mViewModel.getButtonSaveClickedMutableData().observe(getViewLifecycleOwner(), data -> {
            if(data){
                // Leaves the insert screen by popping the nested stack, then resets the flag for
                // the same replay reason as the insert event.
                mNavController.popBackStack();
                mViewModel.buttonSaveClicked(false);
            }
        });
        mViewModel.getButtonGoBackClickedMutableData().observe(getViewLifecycleOwner(), data -> {
            if(data){
                mNavController.popBackStack();
                mViewModel.buttonGoBackClicked(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the binding reference when the fragment is destroyed.
        binding = null;
    }
}

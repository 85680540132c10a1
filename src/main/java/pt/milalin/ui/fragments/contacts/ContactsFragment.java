/*
 * Shows the contact grid and places voice calls to a selected technical contact through an
 * external app. The fragment observes three LiveData streams of ContactsViewModel. The contact
 * list feeds the adapter and contactItems, and the technical contacts either refresh the adapter
 * or, on null, raise a login prompt. The call-recording result shows an error dialog. Technical
 * contacts are refetched on creation, on every resume, every three minutes through a
 * self-reposting Runnable, and when a matching broadcast arrives while resumed. Tapping a contact
 * stores the chosen technical value and checks permissions, after which makeCall opens the call
 * and asks the ViewModel to record it.
 */
package pt.milalin.ui.fragments.contacts;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import pt.milalin.R;
import pt.milalin.custom.CVApplication;
import pt.milalin.custom.Constants;
import pt.milalin.custom.adapters.grid_adapters.ContactItemAdapter;
import pt.milalin.data.local.ManageContactList;
import pt.milalin.databinding.ContactsFragmentBinding;
import pt.milalin.model.ContactItem;
import pt.milalin.model.ResultAPI;
import pt.milalin.model.technicalContacts.TechnicalContacts;
import pt.milalin.model.technicalContacts.TechnicalValue;
import pt.milalin.ui.activities.LoginActivity;

public class ContactsFragment extends Fragment implements
        ContactItemAdapter.IContactGrid {
    private ContactsFragmentBinding binding;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to this
     * fragment's permission request.
     */
    static final int REQUEST_CONTACTS = 250;
    private ContactItemAdapter mContactItemAdapter;
    private ContactsViewModel mContactsViewModel;
    private List<ContactItem> contactItems;
    ManageContactList manageContacts;
    private final String MIME_VCALL = "vnd.com.whatsapp.voip.call";
    /**
     * 3 * 60 * 1000 = 180000 milliseconds, so the polling Runnable fires every three minutes.
     */
    static final int DELAY_BETWEEN_TECHNICAL_UPDATES = 3 * 60 * 1000;
    Handler handlerFetchContacts = new Handler();
    /**
     * Fetches and then reschedules itself, so a single post starts a repeating cycle that runs
     * until stopListeningContactsUpdates removes it.
     */
    Runnable runFetchContacts = new Runnable() {
        @Override
        public void run() {
            mContactsViewModel.fetchTechnicalContacts();
            handlerFetchContacts.postDelayed(
                    runFetchContacts, DELAY_BETWEEN_TECHNICAL_UPDATES);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = ContactsFragmentBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        manageContacts = new ManageContactList(getActivity().getContentResolver());

        mContactsViewModel = new ViewModelProvider(this).get(ContactsViewModel.class);
        if (getContext() != null) {
            mContactItemAdapter = new ContactItemAdapter(getContext(), this);
            binding.contactLines.setAdapter(mContactItemAdapter);
        }
        mContactsViewModel.fetchTechnicalContacts();
        // Together with the immediate fetch above, this starts the periodic polling; onResume also
        // fetches, so the first display triggers two fetches.
        handlerFetchContacts.postDelayed(runFetchContacts, DELAY_BETWEEN_TECHNICAL_UPDATES);
        mContactsViewModel.technicalContacts.observe(getViewLifecycleOwner(), new Observer<TechnicalContacts>() {
            @Override
            public void onChanged(TechnicalContacts technicalContacts) {
                // Null comes from a missing token, a failed call or a response without a body; the
                // dialog's only button opens LoginActivity.
                if (technicalContacts == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                    builder.setTitle(getResources().getString(R.string._title_error));
                    builder.setMessage(getResources().getString(R.string._connection_error))
                            .setPositiveButton(getResources().getString(R.string._login_button), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent in = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(in);
                                }
                            })
                            .create()
                            .show();
                } else {
                    mContactItemAdapter.setTechnicalContacts(technicalContacts);
                    mContactItemAdapter.notifyDataSetChanged();
                }
            }
        });


        mContactsViewModel.technicalCall.observe(getViewLifecycleOwner(), new Observer<ResultAPI>() {
            @Override
            public void onChanged(ResultAPI resultAPI) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // startCall posts 200 on success and 400 otherwise, so this dialog appears only
                // when recording the call failed; success shows nothing.
                if (resultAPI.getResultCode() != 200) {

                    builder.setTitle(getResources().getString(R.string._title_error));
                    builder.setMessage(String.valueOf(resultAPI.getResultObject()))
                            .setPositiveButton(getResources().getString(R.string._ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })

                            .create()
                            .show();
                }
            }
        });
        return root;

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.contactLines.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((CVApplication) getActivity().getApplication()).updateLasttimetouched();

                // position indexes the same list that initViewModel's observer last passed to the
                // adapter.
                ContactItem item = contactItems.get(position);


            }
        });
        // Attached once per view, not on every resume.
        initViewModel();
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CVApplication) getActivity().getApplication()).updateLasttimetouched();
                System.out.println("teste");

            }
        });

        // Both the click listener and the touch listener refresh the application's last-touched
        // time; returning false lets the touch event still reach other handlers.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((CVApplication) getActivity().getApplication()).updateLasttimetouched();
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the contact list and the technical contacts each time the fragment returns to
        // the foreground.
        mContactsViewModel.getContactItem();
        mContactsViewModel.fetchTechnicalContacts();

        // The filter matches the intent action FBR-IMAGE; myReceiver then narrows further on the
        // action extra.
        requireActivity().registerReceiver(myReceiver, new IntentFilter("FBR-IMAGE"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registered on each resume, so released on each pause.
        requireActivity().unregisterReceiver(myReceiver);
    }

    /**
     * Holds the contact chosen in selectedContact so that makeCall can still use it after the
     * asynchronous permission dialog returns.
     */
    TechnicalValue technical2call = null;

    private void initViewModel() {
        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed and added again for a new view.
        mContactsViewModel.getContactListMutableLiveData().observe(getViewLifecycleOwner(),
                contactItems -> {
                    this.contactItems = contactItems;
                    mContactItemAdapter.refreshList(contactItems);

                });
    }

    @Override
    public void selectedContact(ContactItem ci, TechnicalValue technicalValue) {
        Log.i("cruz-vermelha", ci.getName());
        ((CVApplication) getActivity().getApplication()).updateLasttimetouched();
        technical2call = technicalValue;
        // Either calls at once when the permissions are already held, or defers the call to
        // onRequestPermissionsResult.
        requestContactPermission();
    }

    public void makeCall() {
        // The result of getTechnicalId is turned into a string; the text -1 marks a contact with
        // no matching entry, which shows the alert below instead of calling.
        String technicalId = String.valueOf(manageContacts.getTechnicalId(technical2call));

        if (!technicalId.contentEquals("-1")) {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("content://com.android.contacts/data/" + technicalId),
                    "vnd.android.cursor.item/vnd.com.whatsapp.voip.call");
            intent.setPackage("com.whatsapp");

            startActivity(intent);
            // The call is recorded on the server after the external app is launched; its result
            // arrives on technicalCall.
            mContactsViewModel.startCall(String.valueOf(technical2call.getTechnical().getID()));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle(getResources().getString(R.string._title_alert));
            builder.setMessage(getResources().getString(R.string.contacts_nowhatsappcontact_found))
                    .setPositiveButton(getResources().getString(R.string._ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    })

                    .create()
                    .show();
        }
    }

    private void requestContactPermission() {
        // All three permissions must be held; if any one is missing, all three are requested
        // together and the answer arrives in onRequestPermissionsResult.
        if ((ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED)) {
            // Permissions already granted
            makeCall();
            return;
        } else {

            // The request order here (read, write, call) fixes the order of the grantResults
            // entries that are checked later.
            requestPermissions(new String[]{
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.CALL_PHONE}, REQUEST_CONTACTS);


        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requires at least three results with the first three granted; a denied or cancelled
        // request leaves technical2call set but places no call.
        boolean checkPermission = grantResults.length > 2 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                grantResults[2] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_CONTACTS && grantResults.length > 0 && checkPermission) {

            makeCall();
        }
    }


    public void stopListeningContactsUpdates() {
        // removeCallbacks drops every pending post of this Runnable, including extra ones queued
        // by repeated onCreateView calls.
        handlerFetchContacts.removeCallbacks(runFetchContacts);
    }

    /**
     * The same instance is registered in onResume and unregistered in onPause, since
     * unregisterReceiver needs the registered object.
     */
    public BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the technical contacts update action, compared case-insensitively, triggers a
            // refetch. Other broadcasts are ignored.
            if (Constants.TECHNICAL_CONTACTS_UPDATE.equalsIgnoreCase(intent.getStringExtra("action"))) {
                mContactsViewModel.fetchTechnicalContacts();

            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the three-minute polling so that the Handler no longer calls into this fragment
        // after destruction.
        stopListeningContactsUpdates();

    }
}

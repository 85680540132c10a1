/*
 * Runs the main screen: a tabbed view pager, a notifications panel, a logout button and a
 * screensaver overlay, while keeping a Huawei Health Kit session and a bound watch-reading service
 * alive. onCreate wires the views and view-model observers and starts three main-thread Handler
 * loops: a daily version check, a screensaver idle check every ten seconds after a first minute,
 * and a twelve-minute cycle that unbinds the watch service and signs in again. onStart requests
 * Health Kit authorization once per instance; its success leads to a silent Huawei ID sign-in, and
 * a successful sign-in binds AutoReadService. A failed sign-in opens a sign-in screen whose result
 * re-enters the same path. Every touch dispatched to this activity updates the application's
 * last-touch time, which the screensaver check compares against one minute.
 */
package pt.milalin.ui.activities.main_activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.hihealth.HuaweiHiHealth;
import com.huawei.hms.hihealth.SettingController;
import com.huawei.hms.hihealth.result.HealthKitAuthResult;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pt.milalin.R;
import pt.milalin.custom.CVApplication;
import pt.milalin.custom.adapters.item_decorators.DividerItemDecoration;
import pt.milalin.custom.adapters.recycler_adapters.NotificationsAdapter;
import pt.milalin.custom.adapters.view_pagers.MainViewPagerAdapter;
import pt.milalin.databinding.ActivityMainBinding;
import pt.milalin.model.MockedNotification;
import pt.milalin.model.ResultAPI;
import pt.milalin.services.AutoReadService;
import pt.milalin.ui.activities.LoginActivity;
import pt.milalin.ui.fragments.contacts.ContactsFragment;
import pt.milalin.ui.fragments.monitoring.MonitoringViewModel;

/**
 * Class that represents the main activity, this is where the viewpager is attributed with it's fragments
 * and where the notifications list is shown. This activity also requests the Huawei Health Kit authorization
 * and starts the service that reads data from the watch
 */
public class MainActivity extends AppCompatActivity implements NotificationsAdapter.INotification, AutoReadService.IReadService {

    final int TIME_ACTIVATE_SCREENSAVER = 1;

    private ActivityMainBinding binding;
    /**
     * Activity-scoped view model that supplies the logout result, the latest available version and
     * the notifications list, and performs the logout and version fetches.
     */
    private MainActivityViewModel mMainActivityViewModel;

    /**
     * Request code shared by the Health Kit authorization screen and the Huawei ID sign-in screen;
     * onActivityResult handles both results the same way.
     */
    private static final int REQUEST_AUTH = 1002;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, which still fits in an int; rVersion waits this long
     * between version checks.
     */
    static final int QUERY_VERSION_FETCH_INTERVAL = 24 * 60 * 60 * 1000; //1 day
    /**
     * 12 * 60 * 1000 = 720,000 ms between the watch-service restarts made by restartservice.
     */
    static final int LONG_BETWEEN_RESTARTS = 12 * 60 * 1000;

    /**
     * Receives notifications marked as read from the notifications panel through
     * notificationReadClick.
     */
    private MonitoringViewModel monitoringViewModel;

    /**
     *  Adapters
     */
    private MainViewPagerAdapter mMainViewPagerAdapter;

    private NotificationsAdapter mNotificationsAdapter;
    /**
     * Set to a directly constructed instance in onStart, then replaced by the bound instance when
     * the connection reports it.
     */
    private AutoReadService autoWatchService;

    /**
     * Mirrors the panel's visibility; handleNotificationViews is its only writer, while the toggle
     * listener, the notifications observer and notificationReadClick read it.
     */
    private boolean notificationsOpen = false;

    private static final String TAG = "HealthKitAuthActivity";

    /**
     * Recreated on every onStart; requestAuth and onActivityResult use it, so both depend on
     * onStart having run first.
     */
    private SettingController mSettingController;

    /**
     * Access to the sensor manager
     */
    private SensorManager sensorManager;

    /**
     * Created in onCreate before anything is posted to it, on the main thread, so its callbacks
     * run on the main thread.
     */
    Handler handlerScreenSaver;

    /**
     * Idle time in ms before the screensaver shows; also the first delay of the idle check and the
     * delay after the overlay is dismissed.
     */
    private static final long SCREEN_ACTIVE = 60000; //1 minute

    /**
     * Keeps a second overlay window from being added while one is showing; cleared only when the
     * overlay is tapped.
     */
    boolean screenSaverActivated = false;

    /**
     * Self-rescheduling idle check: after each check it posts itself again SCREEN_ACTIVE / 6 =
     * 10,000 ms later, so the chain keeps running until removeCallbacks stops it in onStop or
     * onDestroy.
     */
    Runnable showScreenSaver = new Runnable() {
        @Override
        public void run() {
            showScreenSaver();

            handlerScreenSaver.postDelayed(this, SCREEN_ACTIVE / 6);
        }
    };
    /**
     * True from the moment bindService is called, not only once connected, so stopWatchService can
     * unbind a binding that is still pending.
     */
    boolean mBound = false;
    /**
     * Per-instance flag; a recreated activity starts with false and asks for authorization again.
     */
    private boolean authRequested = false;

    /**
     * Receives the binding made in startWatchService. The cast requires the service to return an
     * AutoReadService.LocalBinder from its bind.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AutoReadService.LocalBinder binder = (AutoReadService.LocalBinder) service;
            autoWatchService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the flag makes a later stopWatchService skip the unbind.
            mBound = false;
        }
    };

    /**
     * Restart cycle: unbinds the watch service, then signs in again; binding happens again only
     * when the silent sign-in succeeds. Its first run is 720,000 ms after onCreate.
     */
    Runnable restartservice = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "stopping watch reading service");

            stopWatchService();

            silentSignIn();

            //reschedule so that the restart is tried again even if the sign in fails
            hrestartService.postDelayed(this, LONG_BETWEEN_RESTARTS);
        }
    };

    /**
     * Created during field initialization with the no-argument constructor, so it uses the looper
     * of the thread constructing the activity, the main thread.
     */
    Handler hrestartService = new Handler();

    private String healthRecordIdFromInsertResult = "";

    /**
     * Version loop: posted with no delay in onCreate, so the first fetch happens right away, then
     * every 86,400,000 ms.
     */
    Runnable rVersion = new Runnable() {
        @Override
        public void run() {
            mMainActivityViewModel.fetchLatestAvailableVersion();
            hFetchVersion.postDelayed(this, QUERY_VERSION_FETCH_INTERVAL);
        }
    };

    Handler hFetchVersion = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());

        // Both providers are scoped to this activity, so the view models survive configuration
        // changes and are shared with anything else that asks this activity's ViewModelProvider.
        mMainActivityViewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);
        monitoringViewModel = new ViewModelProvider(this).get(MonitoringViewModel.class);

        setContentView(binding.getRoot());

        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment is resumed;
        // the other pages' fragments stay started.
        mMainViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this);
        binding.viewPagerMain.setAdapter(mMainViewPagerAdapter);
        binding.tabLayoutMain.setupWithViewPager(binding.viewPagerMain, true);

        binding.buttonLogout.setOnClickListener(clickListenerLogout);
        binding.imageButtonNotifications.setOnClickListener(clickListenerNotifications);
        binding.imageButtonCloseNotif.setOnClickListener(clickListenerCloseNotifs);
        // Tapping the dimmed background behind the panel closes it, like the close button.
        binding.viewNotificationsBackGround.setOnClickListener(clickListenerCloseNotifs);

        mNotificationsAdapter = new NotificationsAdapter(this);
        binding.recyclerViewNotificatons.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewNotificatons.setAdapter(mNotificationsAdapter);
        binding.recyclerViewNotificatons.addItemDecoration(new DividerItemDecoration(this, R.drawable.gray_divider_vertical));

        hFetchVersion.post(rVersion);

        handlerScreenSaver = new Handler();
        // First idle check SCREEN_ACTIVE (60,000 ms) after creation.
        handlerScreenSaver.postDelayed(showScreenSaver, SCREEN_ACTIVE);

        hrestartService.postDelayed(restartservice, LONG_BETWEEN_RESTARTS);

        // Fonts loaded once and captured by the tab listener below: bold marks the selected tab,
        // regular the others.
        final Typeface tbold = ResourcesCompat.getFont(this, R.font.roboto_bold);
        final Typeface tnormal = ResourcesCompat.getFont(this, R.font.roboto_regular);

        binding.tabLayoutMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Walks TabLayout's own view tree: its first child holds one LinearLayout per tab
                // in position order, and that tab view's second child is taken as the label. The
                // casts expect exactly this shape.
                LinearLayout linearLayout = (LinearLayout)binding.tabLayoutMain.getChildAt(0);
                LinearLayout tabStrip = (LinearLayout)linearLayout.getChildAt(tab.getPosition());
                TextView tabTextView = (TextView) tabStrip.getChildAt(1);
                if (tabTextView != null) {
                    tabTextView.setTypeface(tbold);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout linearLayout = (LinearLayout)binding.tabLayoutMain.getChildAt(0);
                LinearLayout tabStrip = (LinearLayout)linearLayout.getChildAt(tab.getPosition());
                TextView tabTextView = (TextView) tabStrip.getChildAt(1);
                if (tabTextView != null) {
                    tabTextView.setTypeface(tnormal);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting keeps the tab bold.
                LinearLayout linearLayout = (LinearLayout)binding.tabLayoutMain.getChildAt(0);
                LinearLayout tabStrip = (LinearLayout)linearLayout.getChildAt(tab.getPosition());
                TextView tabTextView = (TextView) tabStrip.getChildAt(1);
                if (tabTextView != null) {
                    tabTextView.setTypeface(tbold);
                }
            }
        });

        /*
         * Observe the result of the api logout call
         * And show the login page again on success
        */
        mMainActivityViewModel.resultLogout.observe(this, new Observer<ResultAPI>() {
            @Override
            public void onChanged(ResultAPI resultAPI) {
                // The spinner shown by clickListenerLogout is hidden whatever the result.
                binding.progressindicator.setVisibility(View.GONE);
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                // Only result code 200 counts as success; any other code shows the returned object
                // as an error message.
                if (resultAPI.getResultCode() == 200) {
                    // instantiateItem on position 0 returns the page fragment already attached
                    // there when one exists; the cast expects page 0 to be the contacts page,
                    // whose updates listener is stopped before leaving.
                    ContactsFragment frag = (ContactsFragment) mMainViewPagerAdapter.instantiateItem(binding.viewPagerMain, 0);
                    frag.stopListeningContactsUpdates();
                    builder.setTitle(getResources().getString(R.string._title_sucesso));
                    builder.setMessage(String.valueOf(resultAPI.getResultObject()))
                            .setPositiveButton(getResources().getString(R.string._ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only after the user confirms does the login screen open and
                                    // this activity finish, which leads to onDestroy's cleanup.
                                    Intent login = new Intent(MainActivity.this, LoginActivity.class);
                                    startActivity(login);
                                    finish();
                                }
                            })
                            .create()
                            .show();
                }else{
                    builder.setTitle(getResources().getString(R.string._title_error));
                    builder.setMessage(String.valueOf(resultAPI.getResultObject()))
                            .setPositiveButton(getResources().getString(R.string._ok), new DialogInterface.OnClickListener() {
                                // The empty handler still closes the dialog, since AlertDialog
                                // buttons dismiss it by default.
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create()
                            .show();
                }
            }
        });

        mMainActivityViewModel.latestAvailableVersion.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Any emitted value opens the update dialog; the value itself is not compared
                // here. LiveData already delivers on the main thread, so runOnUiThread runs the
                // block at once.
                runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle(getResources().getString(R.string._title_info));
                        builder.setMessage(getResources().getString(R.string.novo_update));
                        builder.setPositiveButton(getResources().getString(R.string._ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // OK opens the store listing for this package.
                                queryMarketNewVersion();
                            }
                        });
                        builder.setNegativeButton(getResources().getString(R.string._cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                });
            }
        });

        // The tab at index 1 gets the regular font directly, because the listener above only
        // reacts to selection changes made after it was added.
        LinearLayout linearLayout = (LinearLayout)binding.tabLayoutMain.getChildAt(0);
        LinearLayout tabStrip = (LinearLayout)linearLayout.getChildAt(1);
        TextView tabTextView = (TextView) tabStrip.getChildAt(1);
        if (tabTextView != null) {
            tabTextView.setTypeface(tnormal);
        }

        // Starts with the panel hidden and the flag false, before any notifications can arrive
        // through initViewModel.
        handleNotificationViews(false);

        initViewModel();

        // Asks at runtime for storage reading and body sensors; both callbacks are empty, so a
        // denial changes nothing in this activity.
        Dexter.withContext(this)
                .withPermissions(
                        (Manifest.permission.READ_EXTERNAL_STORAGE)
                        ,(Manifest.permission.BODY_SENSORS)
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {

            }

        }).check();

        //get token from application
        // getUserToken() is never null: an unset token has a user without an API token.
        if(((CVApplication) getApplication()).getUserToken().getUser().getAPIToken() == null){
            // This activity is finished, so its timers end at onDestroy; the rest of onCreate still
            // runs.
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }else{
            // The user's name is formatted into the greeting string resource.
            String username = ((CVApplication) getApplication()).getUserToken().getUser().getName();
            binding.tvBemvindo.setText(getResources().getString(R.string.bem_vindo, username));
        }

        // API 23 onwards, it is necessary for the app to request the permission from the user to allow it
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
            // Opens the system overlay permission screen; its result comes back under RC_OVERLAY.
            openOverlaySettings();
        }

        // Fetches the Firebase Cloud Messaging token asynchronously; a failure is only logged.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                        return;
                    }

                    // Get new FCM registration token
                    String token = task.getResult();
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the idle check one minute after each return to the foreground, once onStop has
        // removed it.
        handlerScreenSaver.postDelayed(showScreenSaver, SCREEN_ACTIVE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mSettingController = HuaweiHiHealth.getSettingController(this);
        // A plain instance until the bound one arrives through the connection.
        autoWatchService = new AutoReadService(this);

        // Authorization is requested on the first start only: returning from its screen starts
        // this activity again. The result arrives in onActivityResult under REQUEST_AUTH.
        if (!authRequested) {
            authRequested = true;
            requestAuth();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the idle-check chain while the activity is hidden; removeCallbacks drops every
        // pending post of that runnable.
        handlerScreenSaver.removeCallbacks(showScreenSaver);
    }

    /**
     * Single place that opens or closes the panel: it sets the flag and shows or removes (GONE)
     * the background, the pointer triangle and the card together.
     */
    private void handleNotificationViews(boolean open) {
        notificationsOpen = open;
        binding.viewNotificationsBackGround.setVisibility(open ? View.VISIBLE : View.GONE);
        binding.viewTriangle.setVisibility(open ? View.VISIBLE : View.GONE);
        binding.cardViewNotifications.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    private void initViewModel(){
        Context context = this;
        // The icon switches between the full and empty drawables. For a non-empty list,
        // performClick goes through clickListenerNotifications, which toggles the panel, so it is
        // called only while the panel is closed.
        mMainActivityViewModel.getMockedNotificationsMutableLiveData().observe(this, mockedNotifications -> {
            binding.imageButtonNotifications.setImageDrawable(mockedNotifications.size() > 0 ?
                    ContextCompat.getDrawable(context, R.drawable.notificacoes_cheio) :
                    ContextCompat.getDrawable(context, R.drawable.notificacoes_vazio));

            if(mockedNotifications.size() > 0 && !notificationsOpen) {
                binding.imageButtonNotifications.performClick();
            }

            // The adapter is refreshed on every emission, after the panel state has been set.
            mNotificationsAdapter.refreshList(mockedNotifications);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding is released after super.onDestroy. Pending screensaver checks, version checks
        // and service restarts are removed so none runs after destruction, and the watch service
        // is unbound.
        binding = null;

        handlerScreenSaver.removeCallbacks(showScreenSaver);
        hFetchVersion.removeCallbacks(rVersion);
        hrestartService.removeCallbacks(restartservice);
        stopWatchService();
    }

    public void combineResult(int resultCode, Object result) {
        StringBuilder resultString = new StringBuilder();
        resultString.append("resultCode = ").append(resultCode);
        resultString.append(" result = ").append(result);
    }

    /**
     * Silent Huawei ID sign-in with real-time heart rate and oxygen saturation read scopes. Called
     * after authorization succeeds and by every restart cycle.
     */
    private void silentSignIn() {
        Log.i(TAG, "begin sign in");

        List<Scope> scopeList = new ArrayList<>();

        scopeList.add(new Scope("https://www.huawei.com/healthkit/extend/realtimeheart.read"));
        scopeList.add(new Scope("https://www.huawei.com/healthkit/oxygensaturation.read"));

        // Requests an ID token and an access token along with the scope list.
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setIdToken()
                .setAccessToken()
                .setScopeList(scopeList)
                .createParams();

        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(getApplicationContext(), authParams);

        com.huawei.hmf.tasks.Task<AuthHuaweiId> authHuaweiIdTask = authService.silentSignIn();

        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                Log.i(TAG, "authorization success");
                Log.i(TAG, "silentSignIn success");

                // Binding the watch service happens only here in this activity, so the service is
                // bound only after a successful sign-in.
                startWatchService();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only an ApiException falls back to the interactive sign-in; any other failure
                // gets no retry until the next restart cycle.
                if (e instanceof ApiException) {
                    Log.i(TAG, "sign failed status:" + ((ApiException) e).getStatusCode());
                    Log.i(TAG, "begin sign in by intent");
                    Intent signInIntent = authService.getSignInIntent();
                    // Its result arrives in onActivityResult under REQUEST_AUTH, where success
                    // triggers silentSignIn again.
                    startActivityForResult(signInIntent, REQUEST_AUTH);
                }
            }
        });
    }

    private void startWatchService(){
        Intent intent = new Intent(this, AutoReadService.class);
        // BIND_AUTO_CREATE creates the service if needed and keeps it alive while it is bound.
        bindService(intent, connection, BIND_AUTO_CREATE);
        // Set before the connection callback, so a restart or onDestroy right after this still
        // unbinds.
        mBound = true;
    }

    private void stopWatchService(){

        // Guarded so unbindService is not called for a connection that is not bound, which would
        // throw IllegalArgumentException.
        if(mBound) {
            unbindService(connection);
            mBound = false;
        }
    }

    /**
     * Request read permission to read the data that we need to get from the watch
     * In this case are required two permissions
     * 1 - heart rate
     * 2 - oxygen
     */
    private void requestAuth() {

        // Health Kit read scopes for heart rate and oxygen saturation; the sign-in uses a
        // real-time heart rate scope instead.
        String[] scopes = new String[]{"https://www.huawei.com/healthkit/heartrate.read","https://www.huawei.com/healthkit/oxygensaturation.read"};

        Intent intent = mSettingController.requestAuthorizationIntent(scopes, true);
        Log.i(TAG, "start authorization activity");
        startActivityForResult(intent, REQUEST_AUTH);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The overlay check's result is not kept; showScreenSaver checks the permission again
        // before each overlay.
        if (requestCode == MainActivity.RC_OVERLAY) {
            Settings.canDrawOverlays(this);
        }
        else if (requestCode == REQUEST_AUTH) {
            // Results from both the authorization screen and the sign-in screen are parsed as a
            // Health Kit authorization result; a null result ends handling here.
            HealthKitAuthResult result = mSettingController.parseHealthKitAuthResultFromIntent(data);
            if (result == null) {
                Log.w(TAG, "authorization fail");
                return;
            }
            if (result.isSuccess()) {
                Log.i(TAG, "authorization success");
                // Success continues with the silent sign-in, which binds the watch service.
                silentSignIn();
            }
            else {
                Log.w(TAG, "authorization fail, errorCode:" + result.getErrorCode());
            }
        }
    }

    private final View.OnClickListener clickListenerLogout = view -> {
        // Spinner stays visible until the resultLogout observer hides it.
        binding.progressindicator.setVisibility(View.VISIBLE);
        mMainActivityViewModel.logout();
    };

    private final View.OnClickListener clickListenerNotifications = view -> {
        handleNotificationViews(!notificationsOpen);
    };

    private final View.OnClickListener clickListenerCloseNotifs = view -> {
        handleNotificationViews(false);
    };

    /**
     * Required by the read-service callback interface; no action is taken here when the watch
     * disconnects.
     */
    @Override
    public void watchdisconnected() {

    }

    /**
     * A read button on the notification list was pressed
     * @param notification the corresponding notification that was pressed to be watched
     */
    @Override
    public void notificationReadClick(MockedNotification notification) {

        // Ignored while the panel is closed; otherwise the notification goes to the monitoring
        // view model and the panel closes, since notificationsOpen is true at this point.
        if(notificationsOpen) {
            monitoringViewModel.addNotificationAction(notification);

            handleNotificationViews(!notificationsOpen);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void queryMarketNewVersion() {
        // Tries the Play Store app first; when no activity handles the market scheme, it falls
        // back to the web listing in a browser.
        final String appPackageName = getPackageName();
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            startActivity(marketIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            startActivity(browserIntent);
        }
    }

    /**
     * Request code for the overlay permission screen, checked in onActivityResult.
     */
    private static final int RC_OVERLAY = 2003;

    // Show settings to allow permissions - required in Android versions API 23+
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void openOverlaySettings() {
        // The package URI opens the settings page for this app directly.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        try {
            startActivityForResult(intent, RC_OVERLAY);
        } catch (ActivityNotFoundException e) {
            // Without a settings screen the permission stays missing, and showScreenSaver then
            // never adds the overlay.
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Every touch passes here, also those a child view consumes. Each one resets the idle clock
     * used by showScreenSaver.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        ((CVApplication) getApplication()).updateLasttimetouched();
        // Returns the normal dispatch result, so updating the time does not change how the touch
        // is handled.
        return super.dispatchTouchEvent(event);
    }

    public void showScreenSaver(){

        // Idle time is now minus the last touch time, in ms. Example: last touch at 100,000 and
        // now at 165,000 gives 65,000 >= 60,000, so the overlay is added; now at 150,000 gives
        // 50,000, and nothing happens until a later check.
        if((Calendar.getInstance().getTime().getTime() - ((CVApplication) getApplication()).getLasttimetouched()) >= SCREEN_ACTIVE){
            if(screenSaverActivated == false) {
                // The overlay is only added while this app's process is reported as visible, and
                // only with the overlay permission (adding it without throws).
                if (isAppOnForeground(MainActivity.this) && Settings.canDrawOverlays(MainActivity.this)) {
                    if(screenSaverActivated == false) {
                        // The application overlay type exists from API 26; earlier, the phone type.
                        WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
                        // The window manager and inflater come from the base context; the view is
                        // inflated with no parent because the window manager becomes its parent.
                        final WindowManager wm = (WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE);
                        View screenSaverView = LayoutInflater.from(getBaseContext()).inflate(R.layout.readcontinuosly, null);
                        // Adds a full-screen translucent window laid out over the whole screen
                        // with the overlay type, drawn above other apps.
                        wm.addView(screenSaverView, localLayoutParams);

                        screenSaverActivated = true;

                        // Tapping the overlay removes it, clears the flag and drops any pending
                        // checks, then restarts the idle check one minute later.
                        screenSaverView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                wm.removeView(v);
                                screenSaverActivated = false;
                                handlerScreenSaver.removeCallbacks(showScreenSaver);
                                handlerScreenSaver.postDelayed(showScreenSaver, SCREEN_ACTIVE);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * A process counts as foreground when its importance is IMPORTANCE_FOREGROUND and its name
     * equals the package name. A null process list gives false.
     */
    private boolean isAppOnForeground(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }

        final String packageName = context.getPackageName();
        // Returns on the first process entry that is both foreground and named after this package.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}

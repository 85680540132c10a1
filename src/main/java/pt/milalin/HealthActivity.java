package pt.milalin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hihealthkit.auth.HiHealthAuth;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.hihealth.DataController;
import com.huawei.hms.hihealth.HiHealthOptions;
import com.huawei.hms.hihealth.HiHealthStatusCodes;
import com.huawei.hms.hihealth.HuaweiHiHealth;
import com.huawei.hms.hihealth.SettingController;
import com.huawei.hms.hihealth.data.DataCollector;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.Field;
import com.huawei.hms.hihealth.data.SamplePoint;
import com.huawei.hms.hihealth.data.SampleSet;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.hwid.HuaweiIdAuthAPIManager;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Signs the user in to a HUAWEI ID with health scopes, requests health data authorization, and
 * starts the daily activity fetch through HRate once a silent sign-in succeeds.
 */
public class HealthActivity extends AppCompatActivity {
    private static final String TAG = "HihealthKitMainActivity";

    private static final int REQUEST_HEALTH_AUTH = 1003;

    private static final int REQUEST_AUTH = 1002;

    private static final int REQUEST_SIGN_IN_LOGIN = 1002;

    /**
     * This starts as the application context and is replaced by this activity in initService,
     * which runs before signIn.
     */
    private Context mContext;

    WatchActivity watchActivity;
    HRate heartRate;

    /**
     * To check whether the user has granted the application with data
     * reading/writing restricted by the permissions. If your application accesses
     * restricted data, you must ensure the user has granted your application with
     * these restricted data types before. If not, your application need ask them
     * now.
     */
    private SettingController mSettingController;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health);

        mContext = getApplicationContext();
        watchActivity = new WatchActivity(getApplicationContext());
        heartRate = new HRate(getApplicationContext());

        // initService must run before signIn. The sign-in result path reaches
        // checkOrAuthorizeHealth and queryHealthAuthorization, and both use mSettingController.
        initService();
        signIn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A real-time heart rate stream that HRate started ends with this screen.
        heartRate.stopRealtimeHeartData();
    }

    /**
     * Tries a silent sign-in first and falls back to the interactive sign-in screen only when it
     * fails with an ApiException. Other exception types are dropped without logging. The health
     * authorization request below does not wait for either outcome.
     */
    private void signIn() {
        Log.i(TAG,"begin sign in");

        List<Scope> scopeList = new ArrayList<>();
        scopeList.add(new Scope("https://www.huawei.com/healthkit/extend/sport.read"));
        scopeList.add(new Scope("https://www.huawei.com/healthkit/extend/healthbehavior.read"));
        scopeList.add(new Scope("https://www.huawei.com/healthkit/extend/hearthealthsleep.read"));
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setIdToken().setAccessToken().setScopeList(scopeList).createParams();


        HuaweiIdAuthService mAuthManager = HuaweiIdAuthManager.getService(getApplicationContext(), authParams);
        Task<AuthHuaweiId> authHuaweiIdTask = mAuthManager.silentSignIn();

        // Health data type ids requested for both read and write access
        int []param = new int[]{101001, 101002, 50001, 50001, 101003};
        // The same array is passed as both the read and the write list. A result code of 0 is
        // treated as success, and any other code is only logged.
        HiHealthAuth.requestAuthorization(getApplicationContext(), param, param, (resultCode, resultContent) -> {
            Log.i(TAG, "requestAuthorization onResult:"+ resultCode);
            if (resultCode == 0){
                Log.i(TAG, "requestAuthorization success resultContent:"+ resultContent);
            }
        });

        // Add some responses to silent sign in process
        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                Log.i(TAG, "silentSignIn success");
                // The daily activity fetch runs only after a silent sign-in. After an interactive
                // sign-in, the flow continues in handleSignInResult, which does not call it.
                heartRate.getDailyActivity();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    Log.i(TAG, "sign failed status:" + ((ApiException) e).getStatusCode());
                    Log.i(TAG, "begin sign in by intent");
                    // Call Intent method if silent sign in fails
                    Intent intent = mAuthManager.getSignInIntent();
                    // The outcome returns through onActivityResult under REQUEST_AUTH.
                    startActivityForResult(intent, REQUEST_AUTH);
                }
            }
        });
    }

    /**
     * Same silent-then-interactive sign-in as signIn, but with two more scopes. On success it
     * checks health app authorization and then reads heart records through watchActivity.
     */
    @Deprecated
    private void signIn_() {
        Log.i(TAG, "begin sign in");
        List<Scope> scopeList = new ArrayList<>();
        scopeList.add(new Scope("https://www.huawei.com/healthkit/oxygensaturation.read"));
        scopeList.add(new Scope("https://www.huawei.com/healthkit/heartrate.read"));
        scopeList.add(new Scope("https://www.huawei.com/healthkit/extend/sport.read"));
        scopeList.add(new Scope("https://www.huawei.com/healthkit/extend/healthbehavior.read"));
        scopeList.add(new Scope("https://www.huawei.com/healthkit/extend/hearthealthsleep.read"));
        HuaweiIdAuthParams authParams =
                new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                        .setIdToken().setAccessToken().setScopeList(scopeList).createParams();

        final HuaweiIdAuthService mAuthManager = HuaweiIdAuthManager.getService(getApplicationContext(), authParams);
        Task<AuthHuaweiId> authHuaweiIdTask = mAuthManager.silentSignIn();

        // Add some responses to silent sign in process
        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                Log.i(TAG, "silentSignIn success");
                checkOrAuthorizeHealth();
                watchActivity.readHeartRecords();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    Log.i(TAG, "sign failed status:" + ((ApiException) e).getStatusCode());
                    Log.i(TAG, "begin sign in by intent");
                    // Call Intent method if silent sign in fails
                    Intent intent = mAuthManager.getSignInIntent();
                    startActivityForResult(intent, REQUEST_AUTH);
                }
            }
        });
    }

    /**
     * Every result goes to handleSignInResult whatever the resultCode, so a cancelled sign-in
     * screen still reaches it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleSignInResult(requestCode, data);
    }

    /**
     * Only REQUEST_AUTH is acted on. Any other request code, including REQUEST_HEALTH_AUTH from
     * the health app screen, falls through the empty default.
     */
    private void handleSignInResult(int requestCode, Intent data) {
        switch (requestCode) {
            case REQUEST_AUTH:
                // This query starts before the sign-in result is parsed, so it runs even when the
                // sign-in failed or was cancelled.
                queryHealthAuthorization();
                // retrieve login authorization result
                HuaweiIdAuthResult result = HuaweiIdAuthAPIManager.HuaweiIdAuthAPIService.parseHuaweiIdFromIntent(data);
                Log.d(TAG, "handleSignInResult status = " + result.getStatus() + ", result = " + result.isSuccess());
                if (result.isSuccess()) {
                    Log.d(TAG, "sign in is success");
                    // check or authorize HUAWEI Health data result
                    checkOrAuthorizeHealth();
                }
                break;
            default:
        }
    }

    /**
     * Builds the setting controller from the extended auth result of options with no data types.
     * Because onCreate calls this first, the controller exists before any sign-in callback uses
     * it.
     */
    private void initService() {
        mContext = this;

        AuthHuaweiId authHuaweiId = HuaweiIdAuthManager.getExtendedAuthResult(
                HiHealthOptions.builder().build());

        mSettingController = HuaweiHiHealth.getSettingController(mContext, authHuaweiId);
    }

    /**
     * Deep link into the HUAWEI Health data sharing screen. It is opened only when health app
     * authorization is not granted.
     */
    private static final String HEALTH_APP_SETTING_DATA_SHARE_HEALTHKIT_ACTIVITY_SCHEME = "huaweischeme://healthapp/achievement?module=kit";

    /**
     * Check whether user has granted the permission for HUAWEI Health data and authorize the
     * application to access data as needed.
     */
    private void checkOrAuthorizeHealth() {
        Log.d(TAG, "begint to checkOrAuthorizeHealth");
        mSettingController.getHealthAppAuthorization()
                .addOnSuccessListener(new OnSuccessListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // A null result is handled like false and goes to the deep link branch.
                        if (Boolean.TRUE.equals(result)) {
                            Log.i(TAG, "checkOrAuthorizeHealth get result success");
                        } else {
                            Uri uri = Uri.parse(HEALTH_APP_SETTING_DATA_SHARE_HEALTHKIT_ACTIVITY_SCHEME);
                            Intent intentHealthKit = new Intent(Intent.ACTION_VIEW, uri);
                            // resolveActivity returns null when no installed app handles the
                            // scheme. In that case only a warning is logged and nothing is
                            // started.
                            if (intentHealthKit.resolveActivity(getPackageManager()) != null) {
                                startActivityForResult(intentHealthKit, REQUEST_HEALTH_AUTH);
                            } else {
                                Log.w(TAG, "can not resolve HUAWEI Health Auth Activity");
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e == null) {
                            return;
                        }

                        Log.i(TAG, "checkOrAuthorizeHealth has exception");
                    }
                });
    }

    /**
     * Query whether the user has granted the application with data reading/writing restricted by the
     * permission. If your application can not access restricted data, you must ensure the user has
     * granted your application with these restricted data types before. If not, your application
     * need grant these restricted permission first.
     */
    private void queryHealthAuthorization() {
        Log.d(TAG, "begint to queryHealthAuthorization");
        mSettingController.getHealthAppAuthorization()
                .addOnSuccessListener(new OnSuccessListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // Only a TRUE result leads to the step insert. A null or false result is
                        // only logged as unauthorized.
                        if (Boolean.TRUE.equals(result)) {
                            Log.i(TAG, "queryHealthAuthorization get result is authorized");
                            //Users has granted the permissions, your app can access all data
                            getHealthApp();
                        } else {
                            Log.i(TAG, "queryHealthAuthorization get result is unauthorized");
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e == null) {
                            return;
                        }

                        Log.i(TAG, "queryHealthAuthorization has exception");
                    }
                });
    }

    /**
     * Inserts one raw sample of 1000 steps covering the two minutes from now. On success it logs
     * the set back. The controller comes from an auth result for the step delta and height types.
     */
    private void getHealthApp(){
        AuthHuaweiId authHuaweiId = HuaweiIdAuthManager.getExtendedAuthResult(
                HiHealthOptions.builder()
                        .addDataType(DataType.DT_CONTINUOUS_STEPS_DELTA, 0)
                        .addDataType(DataType.DT_INSTANTANEOUS_HEIGHT, 0)
                        .build());

        DataController dataController = HuaweiHiHealth.getDataController(getApplicationContext(), authHuaweiId);
        // Step1: Define a DataCollector to identify the data source
        DataCollector dataCollector = new DataCollector.Builder().setPackageName(getApplicationContext())
                .setDataType(DataType.DT_CONTINUOUS_STEPS_DELTA)
                .setDataStreamName("STEPS_DELTA")
                .setDataGenerateType(0)// 0 marks original (raw) data
                .build();

        // Step2: Build a SampleSet
        SampleSet sampleSet = SampleSet.create(dataCollector);

        // Step3: Determine the time range
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Calendar calendar = Calendar.getInstance();

        // the time when data was generated
        Date startTime = Calendar.getInstance().getTime();

        // Time range is 2 minutes ahead of current time.
        calendar.add(Calendar.MINUTE, 2);
        Date endTime = calendar.getTime();

        // Step4: Define the data you want to insert
        SamplePoint samplePoint = sampleSet.createSamplePoint()
                .setTimeInterval(startTime.getTime(), endTime.getTime(), TimeUnit.MILLISECONDS);
        samplePoint.getFieldValue(Field.FIELD_STEPS_DELTA).setIntValue(1000);

        //Step5: SampleSet is a collection of SamplePoints.
        sampleSet.addSample(samplePoint);

        //Step6: Call dataController's insert
        Task<Void> saveIntervalDataTask = dataController.insert(sampleSet);

        //Step7: Add callback to handle the returned results
        saveIntervalDataTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

                logger("Success insert a SampleSet into HMS core");
                showSampleSet(sampleSet);
            }

        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                //If data insertation fails, handle errors here.
                String errorCode = e.getMessage();

                // Only a numeric message is a status code; any other (or none) is logged as it is.
                String message = errorCode != null && errorCode.matches("\\d{1,9}")
                        ? HiHealthStatusCodes.getStatusCodeMessage(Integer.parseInt(errorCode)) : errorCode;
                logger(errorCode + ": " + message);
            }
        });
    }

    /**
     * Logs the type, the start and end in 24-hour local time, and every field of each point. An
     * empty set logs nothing.
     */
    private void showSampleSet(SampleSet sampleSet) {
        //Each data point contains dataType, start&end time and associated fields.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<SamplePoint> points = sampleSet.getSamplePoints();
        for (SamplePoint point : points) {
            String dataType = point.getDataType().getName();
            logger("Sample point type: " + dataType);

            String startTime = simpleDateFormat.format(new Date(point.getStartTime(TimeUnit.MILLISECONDS)));
            String endTime = simpleDateFormat.format(new Date(point.getEndTime(TimeUnit.MILLISECONDS)));
            logger("Start: " + startTime);
            logger("End: " + endTime);
            for (Field field : point.getDataType().getFields()) {
                logger("Field: " + field.getName() + " Value: " + point.getFieldValue(field));
            }
        }
    }

    /**
     * All output goes to the "DataController" tag at info level, not to TAG.
     */
    private void logger(String stringToLog) {
        Log.i("DataController", stringToLog);
    }

    private void startHealth(){
    }
}

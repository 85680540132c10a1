/*
 * Signs in to an HMS account when the activity is created and, once signed in, logs blood oxygen
 * readings. Sign-in is tried silently first. If that fails with an ApiException, the sign-in
 * screen opens and its outcome returns through onActivityResult and handleSignInResult. Both
 * successful paths meet in getResult, which runs the oxygen query. The other helpers read health
 * records, steps, gender, birthday and live heart rate through callbacks. Each treats a result
 * code of 0 as success and writes only to the log.
 */
package pt.milalin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hihealth.listener.ResultCallback;
import com.huawei.hihealthkit.HiHealthDataQuery;
import com.huawei.hihealthkit.HiHealthDataQueryOption;
import com.huawei.hihealthkit.data.HiHealthPointData;
import com.huawei.hihealthkit.data.store.HiHealthDataStore;
import com.huawei.hihealthkit.data.store.HiRealTimeListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.hihealth.HealthRecordController;
import com.huawei.hms.hihealth.HuaweiHiHealth;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.Field;
import com.huawei.hms.hihealth.data.HealthDataTypes;
import com.huawei.hms.hihealth.data.HealthRecord;
import com.huawei.hms.hihealth.data.SamplePoint;
import com.huawei.hms.hihealth.data.SampleSet;
import com.huawei.hms.hihealth.options.HealthRecordReadOptions;
import com.huawei.hms.hihealth.result.HealthRecordReply;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.hwid.HuaweiIdAuthAPIManager;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendedHKit extends AppCompatActivity {

    /**
     * Shared by the instance methods and the static logger, so filtering the log by this tag shows
     * both the sign-in trace and the data dumps.
     */
    private static final String TAG = "HihealthKitMainActivity";
    private static final int REQUEST_SIGN_IN_LOGIN = 1002;// Request code for the sign in HuaweiId.

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extended_hkit);
        // onCreate also runs when the activity is recreated, for example after a configuration
        // change, so sign-in and the query run again each time.
        signIn();
    }

    /**
     * Sign In with Huawei id operation.
     */
    private void signIn() {

        Log.i(TAG, "begin sign in");
        // Set permissions and select scope.
        List<Scope> scopeList = new ArrayList<Scope>();
        // Only one read scope is requested; reading other kinds of data would need their scopes
        // added to this list before createParams is called.
        scopeList.add((new Scope("https://www.huawei.com/healthkit/oxygensaturation.read")));

        // Starts from the default request parameters and asks for both an ID token and an access
        // token on top of the listed scopes.
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setIdToken()
                .setAccessToken()
                .setScopeList(scopeList)
                .createParams();

        // The failure listener below captures authService, because it needs the same service to
        // build the sign-in intent.
        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(this, authParams);

        // Sign in silently; fall back to the sign-in screen on failure.
        Task<AuthHuaweiId> authHuaweiIdTask = authService.silentSignIn();
        // silentSignIn returns at once and the listeners run later, so signIn returns before the
        // outcome is known.
        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId huaweiId) {
                Log.i(TAG, "silentSignIn success");
                // On silent success, getResult runs directly and onActivityResult is never
                // involved.
                getResult();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                // Only an ApiException opens the sign-in screen; any other exception type fails
                // this check and nothing more happens.
                if (exception instanceof ApiException) {
                    Log.i(TAG, "sign failed status:" + ((ApiException) exception).getStatusCode());

                    // Start the sign in screen using your Huawei id.
                    Log.i(TAG, "begin sign in by intent");
                    Intent signInIntent = authService.getSignInIntent();
                    // The outcome comes back in onActivityResult under this request code, which is
                    // how handleSignInResult recognises it.
                    startActivityForResult(signInIntent, REQUEST_SIGN_IN_LOGIN);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded; handleSignInResult does the filtering by request
        // code.
        handleSignInResult(requestCode, data);
    }

    private void handleSignInResult(int requestCode, Intent data) {
        // Results started under any other request code are ignored here.
        if (requestCode != REQUEST_SIGN_IN_LOGIN) {
            return;
        }

        HuaweiIdAuthResult getAuthHuaweiIdResp = HuaweiIdAuthAPIManager.HuaweiIdAuthAPIService.parseHuaweiIdFromIntent(data);
        // The status is logged before the success check, so a cancelled or failed sign-in appears
        // only in the log and getResult is not called.
        Log.d(TAG, "handleSignInResult status = " + getAuthHuaweiIdResp.getStatus() + ", result = " + getAuthHuaweiIdResp.isSuccess());
        if (getAuthHuaweiIdResp.isSuccess()) {
            Log.d(TAG, "sign in is success");
            getResult();
        }
    }

    /**
     * Static and given a Context, so it can run without this activity. It reads records written by
     * any app in the 24 hours before the call, limited to the bradycardia record type with
     * instantaneous heart rate as sub-data. It then logs each record's summary and every detailed
     * sample set.
     */
    static void readHeartRecords(Context context) {
        HealthRecordController controller = HuaweiHiHealth.getHealthRecordController(context);

        // Time range: the last day
        Calendar cale = Calendar.getInstance();
        cale.setTime(new Date());
        long endTime = cale.getTimeInMillis();
        // Calendar.add goes back one calendar day and rolls into the previous year when needed, so
        // the window always ends at the current instant.
        cale.add(Calendar.DAY_OF_YEAR, -1);
        long startTime = cale.getTimeInMillis();

        // Construction DataType
        List<DataType> subDataTypeList = new ArrayList<DataType>();
        subDataTypeList.add(DataType.DT_INSTANTANEOUS_HEART_RATE);

        HealthRecordReadOptions readOption = new HealthRecordReadOptions.Builder()
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                .readHealthRecordsFromAllApps()
                .readByDataType(HealthDataTypes.DT_HEALTH_RECORD_BRADYCARDIA)
                .setSubDataTypeList(subDataTypeList)
                .build();

        // The read runs asynchronously; the records arrive only in the success listener and errors
        // only in the failure listener.
        Task<HealthRecordReply> readReplyTask = controller.getHealthRecord(readOption);
        readReplyTask.addOnSuccessListener(new OnSuccessListener<HealthRecordReply>() {
            @Override
            public void onSuccess(HealthRecordReply readReply) {
                logger("Get HealthRecord was successful!");

                List<HealthRecord> healthRecordList = readReply.getHealthRecords();
                for (HealthRecord healthRecord : healthRecordList) {
                    // Null entries are skipped so that neither dumpHealthRecord nor
                    // getSubDataDetails is called on them.
                    if (healthRecord == null) {
                        continue;
                    }

                    dumpHealthRecord(healthRecord);

                    logger("Print detailed data points associated with health records");
                    // The detailed points sit in sample sets separate from the summary points, and
                    // each set is logged by dumpDataSet.
                    List<SampleSet> sampleSetList = healthRecord.getSubDataDetails();
                    for (SampleSet sampleSet : sampleSetList) {
                        dumpDataSet(sampleSet);
                    }
                }
            }
        });
        readReplyTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                logger(e.toString());
            }
        });
    }

    /**
     * Every dump line goes out at info level under TAG.
     */
    private static void logger(String message) {
        Log.i(TAG,  message);
    }

    private static void dumpHealthRecord(HealthRecord healthRecord) {
        logger("Print health record summary information!");
        StringBuilder sb = new StringBuilder();
        // Both formatters use the default locale's styles, so each start and end time is printed
        // as a date followed by a time of day.
        DateFormat dateFormat = DateFormat.getDateInstance();
        DateFormat timeFormat = DateFormat.getTimeInstance();

        // This repeats the caller's null filter, so a direct call with null logs only the heading
        // line.
        if (healthRecord != null) {
            sb.append("\tHealthRecordIdentifier: ").append(healthRecord.getHealthRecordId())
                    .append("\n\tpackageName: ").append(healthRecord.getDataCollector().getPackageName())
                    .append("\n\tStartTime: ").append(dateFormat.format(healthRecord.getStartTime(TimeUnit.MILLISECONDS)))
                    .append(" ").append(timeFormat.format(healthRecord.getStartTime(TimeUnit.MILLISECONDS)))
                    .append("\n\tEndTime: ").append(dateFormat.format(healthRecord.getEndTime(TimeUnit.MILLISECONDS)))
                    .append(" ").append(timeFormat.format(healthRecord.getEndTime(TimeUnit.MILLISECONDS)))
                    .append("\n\tHealthRecordDataType: ").append(healthRecord.getDataCollector().getDataType().getName())
                    .append("\n\tHealthRecordDataCollectorId: ").append(healthRecord.getDataCollector().getDataStreamId())
                    .append("\n\tmetaData: ").append(healthRecord.getMetadata())
                    .append("\n\tFileValueMap: ").append(healthRecord.getFieldValues());
            logger(sb.toString());

            // A null summary and an empty summary are both treated as having no extra data; only a
            // non-empty list reaches the loop.
            if (healthRecord.getSubDataSummary() == null) {
                // No other data
            } else if (healthRecord.getSubDataSummary().isEmpty()) {
                // No other data
            } else {
                // Summary points use a fixed pattern with second precision, unlike the locale
                // styles used for the record times above.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                for (SamplePoint point : healthRecord.getSubDataSummary()) {
                    logger("Sample point type: " + point.getDataType().getName());
                    logger("Start: " + simpleDateFormat.format(new Date(point.getStartTime(TimeUnit.MILLISECONDS))));
                    logger("End: " + simpleDateFormat.format(new Date(point.getEndTime(TimeUnit.MILLISECONDS))));
                    // One line is logged for each field the point's data type declares, so the
                    // output grows with the number of fields.
                    for (Field field : point.getDataType().getFields()) {
                        logger("Field: " + field.getName() + " Value: " + point.getFieldValue(field));
                    }
                    // Separates consecutive summary points with a blank line.
                    logger(System.lineSeparator());
                }
            }
        }
    }

    private static void dumpDataSet(SampleSet dataSet) {
        // Same pattern as the summary loop, but no blank line is logged between points here.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (SamplePoint samplePoint : dataSet.getSamplePoints()) {
            logger("Sample point type: " + samplePoint.getDataType().getName());
            logger("Start: " + dateFormat.format(new Date(samplePoint.getStartTime(TimeUnit.MILLISECONDS))));
            logger("End: " + dateFormat.format(new Date(samplePoint.getEndTime(TimeUnit.MILLISECONDS))));
            for (Field field : samplePoint.getDataType().getFields()) {
                logger("Field: " + field.getName() + " Value: " + samplePoint.getFieldValue(field));
            }
        }
    }

    /**
     * Both sign-in paths end here, and all it does is hand off to getOxygen.
     */
    private void getResult() {
        getOxygen();
    }

    private void getOxygen() {

        // Blood oxygen saturation over the last 30 days.
        long endTime = System.currentTimeMillis();
        // The 1000L makes the arithmetic long: 1000*60*60*24*30 = 2,592,000,000 ms, which is above
        // int's 2,147,483,647. Without it the product would wrap to a negative int and shift the
        // window start.
        long ms_start = endTime - 1000L * 60 * 60 * 24 * 30;
        HiHealthDataQuery oxygenQuery = new HiHealthDataQuery(47204, ms_start, endTime, new HiHealthDataQueryOption());

        // The callback gets an untyped Object. It is cast only when the code is 0 and the payload
        // is a List, so any other result is ignored without logging.
        HiHealthDataStore.execQuery(getApplicationContext(), oxygenQuery, 0, new ResultCallback() {
            @Override
            public void onResult(int resultCode, Object o) {
                if (resultCode == 0 && o instanceof List) {
                    List<HiHealthPointData> points = (List<HiHealthPointData>) o;
                    for (HiHealthPointData point : points) {
                        Log.i(TAG, "start time : " + point.getStartTime());
                        // This query reads each point with getDoubleValue, whereas the step query
                        // reads with getValue.
                        Log.i(TAG, "Average Blood Oxygen saturation :" + point.getDoubleValue());
                    }
                }
            }
        });

    }

    private void getGender() {
        HiHealthDataStore.getGender(this, new ResultCallback() {
            @Override
            public void onResult(int result, Object obj) {
                // On 0 the payload is unboxed as an Integer; otherwise it is expected to be a
                // String message, and any other payload type throws ClassCastException inside the
                // callback.
                if (result == 0) {
                    int gender = (int) obj;
                } else {
                    String error = (String) obj;
                }
            }
        });
    }

    private void getBirthday() {
        HiHealthDataStore.getBirthday(this, new ResultCallback() {
            @Override
            public void onResult(int result, Object obj) {
                if (result == 0) {
                    int birthday = (int) obj;
                } else {
                    String error = (String) obj;
                }
            }
        });
    }

    private void getStepCount() {
        long endTime = System.currentTimeMillis();
        // 1000*60*60*24 = 86,400,000 ms fits in an int, so this one-day span needs no long suffix,
        // unlike the 30-day span in getOxygen.
        HiHealthDataQuery stepQuery = new HiHealthDataQuery(40002,
                endTime - (1000 * 60 * 60 * 24), endTime, new HiHealthDataQueryOption());
        HiHealthDataStore.execQuery(this, stepQuery, 0, new ResultCallback() {
            @Override
            public void onResult(int resultCode, Object obj) {
                // The result code is logged before the check, so failed queries still show up in
                // the log.
                Log.i(TAG, "query steps resultCode: " + resultCode);
                if (resultCode == 0 && obj instanceof List) {
                    List<HiHealthPointData> points = (ArrayList) obj;
                    for (HiHealthPointData point : points) {
                        Log.i(TAG, "start time : " + point.getStartTime());
                        Log.i(TAG, "query steps : " + point.getValue());
                    }
                }
            }
        });
    }

    private void getHeartData() {
        // onResult reports whether the stream started, and readings then arrive repeatedly through
        // onChange.
        HiHealthDataStore.startReadingHeartRate(this, new HiRealTimeListener() {

            // Status of starting the listener
            @Override
            public void onResult(int status) {
                Log.i(TAG, "ReadingHeartRate onResult state:" + status);
            }

            // Real-time heart rate data as JSON; resultCode 0 means success
            @Override
            public void onChange(int resultCode, String value) {
                Log.i(TAG, "startReadingHeartRate onChange resultCode: " + resultCode + " value: " + value);
                if (resultCode == 0) {
                    try {
                        // getInt and getLong throw JSONException when a key is missing or not
                        // numeric. The catch logs the error, so keys after the failing one are not
                        // logged for that reading.
                        JSONObject jsonObject = new JSONObject(value);
                        int hri_info = jsonObject.getInt("hri_info");
                        Log.i(TAG, "hri_info : " + hri_info);
                        int hr_info = jsonObject.getInt("hr_info");
                        Log.i(TAG, "hr_info : " + hr_info);
                        int hrsqi_info = jsonObject.getInt("hrsqi_info");
                        Log.i(TAG, "hrsqi_info : " + hrsqi_info);
                        long time_info = jsonObject.getLong("time_info");
                        Log.i(TAG, "time_info : " + time_info);
                    } catch (JSONException e) {
                        Log.e(TAG, "JSONException e" + e.getMessage());
                    }
                }
            }
        });
    }
}

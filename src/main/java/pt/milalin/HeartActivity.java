/*
 * Shows a screen with two buttons: one opens the Health Kit authorization page for heart rate and
 * blood oxygen read scopes, and the other reads the last six hours of blood oxygen samples and
 * logs them. The SettingController created in onCreate serves both ends of the authorization:
 * requestAuth builds the intent from it, and onActivityResult parses the reply with it. The reads
 * and the record insert each get their own controller from HuaweiHiHealth and report only through
 * asynchronous success or failure callbacks. Every result goes to logcat through showSampleSet and
 * logger; nothing is drawn on screen.
 */
package pt.milalin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hihealth.DataController;
import com.huawei.hms.hihealth.HealthRecordController;
import com.huawei.hms.hihealth.HiHealthStatusCodes;
import com.huawei.hms.hihealth.HuaweiHiHealth;
import com.huawei.hms.hihealth.SettingController;
import com.huawei.hms.hihealth.data.DataCollector;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.Field;
import com.huawei.hms.hihealth.data.HealthDataTypes;
import com.huawei.hms.hihealth.data.HealthFields;
import com.huawei.hms.hihealth.data.HealthRecord;
import com.huawei.hms.hihealth.data.SamplePoint;
import com.huawei.hms.hihealth.data.SampleSet;
import com.huawei.hms.hihealth.options.HealthRecordInsertOptions;
import com.huawei.hms.hihealth.options.ReadOptions;
import com.huawei.hms.hihealth.result.HealthKitAuthResult;
import com.huawei.hms.hihealth.result.ReadReply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HeartActivity extends AppCompatActivity {
    private static final String TAG = "HealthKitAuthActivity";

    /**
     * Assigned once by initService at the end of onCreate. It is non-null by the time any click
     * handler or onActivityResult runs, because those run only after onCreate returns.
     */
    private SettingController mSettingController;

    /**
     * Links the startActivityForResult call in requestAuth to the matching case in
     * onActivityResult. A different value in one place only would drop the authorization reply
     * into the empty default branch.
     */
    private static final int REQUEST_AUTH = 1002;

    /**
     * Holds the record id returned by addHealthRecord in addBradycardiaRecord. It stays empty until that
     * insert succeeds.
     */
    private String healthRecordIdFromInsertResult = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart);

        Button btFetchPermissions = findViewById(R.id.bt_fetch_permissions);
        btFetchPermissions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchPermissions();
            }
        });

        Button btReadHeart = findViewById(R.id.bt_read_heart);
        btReadHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchOxygenRecords();
            }
        });
        // Runs after the listeners are attached. This is still in time, because clicks are
        // dispatched only once onCreate has returned.
        initService();
    }

    private void fetchPermissions(){
        requestAuth();
    }

    /**
     * Asks for the two read scopes through the system authorization page. This method returns at
     * once, and the user's choice arrives later in onActivityResult under REQUEST_AUTH.
     */
    private void requestAuth() {
        final String[] needAuthScopes
                = new String[]{
                "https://www.huawei.com/healthkit/heartrate.read",
                "https://www.huawei.com/healthkit/oxygensaturation.read"
        };

        // Create intents to authorize HUAWEI Health kit.
        Intent intent = mSettingController.requestAuthorizationIntent(needAuthScopes, true);
        Log.i(TAG, "start authorization activity");
        startActivityForResult(intent, REQUEST_AUTH);
    }

    /**
     * Reads blood oxygen samples in a window that ends now and starts six hours earlier. For
     * example, a click at 14:00 reads from 08:00 to 14:00, both given in epoch milliseconds.
     */
    private void fetchOxygenRecords(){
        DataController dataController = HuaweiHiHealth.getDataController(getApplicationContext());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, -6);//get the time six hour ago
        Date startDate = calendar.getTime();
        // A second Calendar instance is created here, so the end time is read a moment after the
        // start calendar. The window can therefore be a few milliseconds longer than six hours.
        Date endDate = Calendar.getInstance().getTime();
        Task<ReadReply> readRecordsTask = dataController.read(
                // The readOptions is list of SampleSet
                new ReadOptions.Builder()
                        .read(HealthDataTypes.DT_INSTANTANEOUS_SPO2)
                        .setTimeRange(startDate.getTime(), endDate.getTime(), TimeUnit.MILLISECONDS)
                        .build());

        readRecordsTask.addOnSuccessListener(new OnSuccessListener<ReadReply>() {
            @Override
            public void onSuccess(ReadReply readReply) {
                // Get the Read SampleSets
                logger("Success read a SampleSets from HMS core");
                // An empty list logs only the success line above, because showSampleSet is never
                // called.
                List<SampleSet> sampleSets = readReply.getSampleSets();
                for (SampleSet sampleSet : sampleSets) {
                    // For each SampleSet, process data point using showSampleSet
                    showSampleSet(sampleSet);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A null message falls through to the non-numeric branch, so the log reads "null:
                // null". The limit of nine digits keeps Integer.parseInt below the int maximum, so
                // the parse cannot overflow. For example, the message "50005" is looked up as
                // status code 50005.
                String errorCode = e.getMessage();
                // The data reading failed. Handle error here.
                // Only a numeric message is a status code; any other (or none) is logged as it is.
                String message = errorCode != null && errorCode.matches("\\d{1,9}")
                        ? HiHealthStatusCodes.getStatusCodeMessage(Integer.parseInt(errorCode)) : errorCode;
                logger(errorCode + ": " + message);
            }
        });
    }

    /**
     * Works the same way as fetchOxygenRecords over the same six-hour window, but reads the
     * instantaneous heart rate type. Its results go through the same showSampleSet logging.
     */
    private void fetchHeartRecords(){
        DataController dataController = HuaweiHiHealth.getDataController(getApplicationContext());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, -6);//get the time six hour ago
        Date startDate = calendar.getTime();
        Date endDate = Calendar.getInstance().getTime();
        Task<ReadReply> readRecordsTask = dataController.read(
                // The readOptions is list of SampleSet
                new ReadOptions.Builder()
                        .read(DataType.DT_INSTANTANEOUS_HEART_RATE)
                        .setTimeRange(startDate.getTime(), endDate.getTime(), TimeUnit.MILLISECONDS)
                        .build());

        readRecordsTask.addOnSuccessListener(new OnSuccessListener<ReadReply>() {
            @Override
            public void onSuccess(ReadReply readReply) {
                // Get the Read SampleSets
                logger("Success read a SampleSets from HMS core");
                List<SampleSet> sampleSets = readReply.getSampleSets();
                for (SampleSet sampleSet : sampleSets) {
                    // For each SampleSet, process data point using showSampleSet
                    showSampleSet(sampleSet);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                String errorCode = e.getMessage();
                // The data reading failed. Handle error here.
                // Only a numeric message is a status code; any other (or none) is logged as it is.
                String message = errorCode != null && errorCode.matches("\\d{1,9}")
                        ? HiHealthStatusCodes.getStatusCodeMessage(Integer.parseInt(errorCode)) : errorCode;
                logger(errorCode + ": " + message);
            }
        });
    }

    /**
     * Builds and inserts a bradycardia health record for the past hour. The record carries one
     * heart rate detail point, one statistics summary point, and record-level threshold and heart
     * rate fields. On success it stores the returned id in healthRecordIdFromInsertResult.
     */
    @Deprecated
    private void addBradycardiaRecord() {
        HealthRecordController healthRecordController = HuaweiHiHealth.getHealthRecordController(getApplicationContext());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The record spans exactly one hour ending now. For example, a call at 10:00 gives an
        // endTime of 10:00 and a startTime of 09:00, both in milliseconds.
        long endTime = calendar.getTimeInMillis();
        calendar.add(Calendar.HOUR_OF_DAY, -1);
        long startTime = calendar.getTimeInMillis();
        //Build Sampleset
        DataCollector dataCollector = new DataCollector.Builder().setDataType(DataType.DT_INSTANTANEOUS_HEART_RATE)
                .setDataGenerateType(0).setPackageName(this)
                .setDataStreamName("such as step count").build();
        SampleSet sampleSet = SampleSet.create(dataCollector);

        // Start and end are the same instant, 300000 ms after startTime (09:05 in the example
        // above). This fits the instantaneous heart rate type and falls inside the record's span.
        SamplePoint samplePoint = sampleSet.createSamplePoint().setTimeInterval((startTime + 1000 * 60 * 5), startTime
                + 1000 * 60 * 5, TimeUnit.MILLISECONDS);
        samplePoint.getFieldValue(Field.FIELD_BPM).setDoubleValue(88.0);
        sampleSet.addSample(samplePoint);
        List<SampleSet> subData = new ArrayList<>();
        subData.add(sampleSet);

        //Build Sample Point
        DataCollector dailyDataCollector = new DataCollector.Builder().setDataType(DataType.POLYMERIZE_CONTINUOUS_HEART_RATE_STATISTICS).setDataGenerateType(0)
                .setPackageName(this)//设置包名
                .setDataStreamName("such as step count").build();
        List<SamplePoint> dailySummarys = new ArrayList<>();
        // Unlike the detail point, this summary point is built directly from its collector and is
        // never added to a SampleSet. It reaches the record only through the list passed to
        // setSubDataSummary.
        SamplePoint dailySamplePointSummary = new SamplePoint.Builder(dailyDataCollector).build();

        dailySamplePointSummary.getFieldValue(Field.FIELD_AVG).setDoubleValue(90.0);
        dailySamplePointSummary.getFieldValue(Field.FIELD_MAX).setDoubleValue(100.0);
        dailySamplePointSummary.getFieldValue(Field.FIELD_MIN).setDoubleValue(80.0);
        // The summary interval runs from 1 ms after startTime to five minutes after it, so it
        // starts just after the record's own start time.
        dailySamplePointSummary.setTimeInterval((startTime + 1), startTime + 1000 * 60 * 5, TimeUnit.MILLISECONDS);
        dailySummarys.add(dailySamplePointSummary);

        //Build HealthRecord
        DataCollector healthDataCollector = new DataCollector.Builder().setDataType(HealthDataTypes.DT_HEALTH_RECORD_BRADYCARDIA)
                .setDataGenerateType(0).setPackageName(this)
                .setDataStreamName("such as step count").build();

        HealthRecord.Builder healthRecordBuilder = new HealthRecord.Builder(healthDataCollector)
                .setSubDataSummary(dailySummarys)
                .setSubDataDetails(subData)
                .setStartTime(startTime, TimeUnit.MILLISECONDS)
                .setEndTime(endTime, TimeUnit.MILLISECONDS);

        // These record-level values (threshold 40, average 44, maximum 48, minimum 40) are set
        // independently of the detail and summary points. The builder does not derive one from the
        // other.
        healthRecordBuilder.setFieldValue(HealthFields.FIELD_THRESHOLD, 40.0);
        healthRecordBuilder.setFieldValue(HealthFields.FIELD_AVG_HEART_RATE, 44.0);
        healthRecordBuilder.setFieldValue(HealthFields.FIELD_MAX_HEART_RATE, 48.0);
        healthRecordBuilder.setFieldValue(HealthFields.FIELD_MIN_HEART_RATE, 40.0);
        HealthRecord healthRecord = healthRecordBuilder.build();

        //add the health record to the healthRecord
        Task<String> addhealthRecord = healthRecordController.addHealthRecord(new HealthRecordInsertOptions.Builder().setHealthRecord(healthRecord).build());
        addhealthRecord.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
                // The id is kept only in memory, so it is lost when the activity is recreated.
                healthRecordIdFromInsertResult = s;
                logger("health record add was successful,please save the healthRecordId! " + s);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                logger(e.toString());
            }
        });
    }

    private void initService() {
        mSettingController = HuaweiHiHealth.getSettingController(this);
    }

    private void fetchSPO(){

    }

    /**
     * Only the authorization request code is handled here. The outcome is judged from the parsed
     * HealthKitAuthResult rather than from resultCode, and a null parse is logged as a failure
     * before the early return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_AUTH:
                // Get HUAWEI Health kit Authorization result from intent
                HealthKitAuthResult result = mSettingController.parseHealthKitAuthResultFromIntent(data);
                if (result == null) {
                    Log.w(TAG, "authorization fail");
                    return;
                }

                if (result.isSuccess()) {
                    Log.i(TAG, "authorization success");
                } else {
                    Log.w(TAG, "authorization fail, errorCode:" + result.getErrorCode());
                }
                break;
            default:
        }
    }


    /**
     * For each point, logs its type name, its start and end times in 24-hour local time, and the
     * value of every field defined by the point's data type. A set with no points logs nothing.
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
     * All data output uses the fixed tag "DataController" rather than TAG, so a logcat filter on
     * TAG shows only the authorization messages.
     */
    private void logger(String stringToLog) {
        Log.i("DataController", stringToLog);
    }
}

/*
 * Runs a repeating read cycle scheduled on the main thread, which starts when the service is
 * created and stops when it is unbound. Every five minutes readWatch replaces lastAutoMonitor with
 * a timestamped record, opens a live heart-rate stream and queries oxygen readings. Each callback
 * fills its own field and calls sendData, which posts the record to the remote API once both
 * fields are set and the heart rate is not the "-1" failure marker. lastAutoMonitor and
 * nrFailedTriesReading are shared by the callbacks and carry over between rounds, so a heart-rate
 * failure that repeats shows the disconnected-watch overlay dialog through watchdisconnected.
 */
package pt.milalin.services;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.huawei.hihealth.listener.ResultCallback;
import com.huawei.hihealthkit.HiHealthDataQuery;
import com.huawei.hihealthkit.HiHealthDataQueryOption;
import com.huawei.hihealthkit.data.HiHealthPointData;
import com.huawei.hihealthkit.data.store.HiHealthDataStore;
import com.huawei.hihealthkit.data.store.HiRealTimeListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.hihealth.DataController;
import com.huawei.hms.hihealth.HiHealthStatusCodes;
import com.huawei.hms.hihealth.HuaweiHiHealth;
import com.huawei.hms.hihealth.SettingController;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.Field;
import com.huawei.hms.hihealth.data.SamplePoint;
import com.huawei.hms.hihealth.data.SampleSet;
import com.huawei.hms.hihealth.options.ReadOptions;
import com.huawei.hms.hihealth.result.ReadReply;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import pt.milalin.R;
import pt.milalin.custom.CVApplication;
import pt.milalin.data.remote.DataService;
import pt.milalin.model.ResultCVAPI;
import pt.milalin.model.automaticMonitoring.AutomaticMonitoring;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AutoReadService extends Service {

    private static final String TAG = "HealthKitAuthActivity";
    private static final int REQUEST_AUTH = 1002;

    /**
     * Pause between rounds: 60000 * 5 = 300000 ms, or five minutes, counted from the end of one
     * readWatch run to the start of the next.
     */
    private static final int DELAY_BETWEEN_READ = 60000 * 5;

    private String healthRecordIdFromInsertResult = "";

    private SettingController mSettingController;


    private final IBinder binder = new LocalBinder();

    /* Interface to share changes in services */
    private IReadService observer;

    /**
     * Set by watchdisconnected and never cleared in this class, so the dialog appears at most once
     * for each service instance.
     */
    private boolean mWatchDisconnectedShow = false;

    Handler mHandlerRead;

    /**
     * Record being filled in the current round; "" marks a field not yet read and "-1" marks a
     * failed heart-rate read.
     */
    AutomaticMonitoring lastAutoMonitor = new AutomaticMonitoring();
    /**
     * End time in milliseconds of the latest heart-rate point; only the deprecated read path sets
     * it, and -1 means none yet.
     */
    long lastSuccessfullHeartRead = -1;
    String lastOxygenRead = "";

    /**
     * Local time with no zone or milliseconds, used as each record's timestamp.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");


    /**
     * Android creates services through this no-argument constructor.
     */
    public AutoReadService() {
    }

    public AutoReadService(IReadService observer) {
        this.observer = observer;
    }

    /**
     * Shows the disconnected-watch dialog as an overlay window above other apps; the heart-rate
     * callbacks call it when a failure follows an earlier one.
     */
    public void watchdisconnected() {

        // The flag is set here, before the dialog is queued, so a second call made before the
        // main thread shows it queues no second dialog. Without the overlay permission the dialog
        // cannot be shown (showing it throws).
        if (mWatchDisconnectedShow || !Settings.canDrawOverlays(this)) return;
        mWatchDisconnectedShow = true;

        // Dialogs have to be built and shown on the main thread, whatever thread the health
        // callback runs on.
        ContextCompat.getMainExecutor(this).execute(() -> {

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme);
            builder.setTitle(getResources().getString(R.string.watchdisc_title));
            builder.setMessage(getResources().getString(R.string.watchdisc_msg));
            builder.setCancelable(true);
            builder.setPositiveButton(getResources().getString(R.string._ok), null);
            AlertDialog alert = builder.create();
            // overlay window type, so the dialog can be shown from a service (the phone type before API 26)
            alert.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);

            Window window = alert.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            WindowManager.LayoutParams lp2 = new WindowManager.LayoutParams();
            lp2.copyFrom(lp);
            // 580 dp converted to pixels for this screen, e.g. 1160 px at a density of 2.0.
            lp2.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 580.0F, getResources().getDisplayMetrics());
            lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;

            lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_TOAST,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

            // The widened copy is applied before show, so the dialog's first layout already uses
            // the 580 dp width.
            window.setAttributes(lp2);
            alert.show();

        });

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // onCreate runs on the main thread, so this handler, and every readWatch round it runs,
        // uses the main looper.
        mHandlerRead = new Handler();

        initService();

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same binder object; see LocalBinder.
        return binder;

    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Removing the pending readWatch ends the cycle; without it the handler would keep posting
        // rounds after the service stops.
        mHandlerRead.removeCallbacks(readWatch);
        // A heart-rate stream still open from the current round is closed too.
        stopHeartReading();
        stopSelf();
        return super.onUnbind(intent);
    }

    private void initService() {

        mSettingController = HuaweiHiHealth.getSettingController(getApplicationContext());

        startReading();

    }

    public void startReading() {
        // Posted rather than called, so the first round runs after onCreate returns; each extra
        // call while rounds are queued starts another chain of rounds.
        mHandlerRead.post(readWatch);
    }

    /**
     * Counts failed heart-rate reports (result code 5). A new round does not reset it; only a
     * success or the sixth failure does.
     */
    int nrFailedTriesReading = 0;
    /**
     * One read round. It only starts the two asynchronous reads and reschedules itself; sending
     * happens later, in whichever callback completes the record.
     */
    Runnable readWatch = new Runnable() {
        @Override
        public void run() {

            Date currentTime = Calendar.getInstance().getTime();

            String currentDateAndTime = sdf.format(Calendar.getInstance().getTime());

            // The "-1" marker carries over. If the last round ended with a failed heart read, the
            // new record starts at "-1", so the next failure counts as a repeat and shows the
            // dialog; otherwise the heart rate starts empty.
            lastAutoMonitor = lastAutoMonitor.getHeart_rate().compareTo("-1") == 0 ? new AutomaticMonitoring(currentDateAndTime, "-1", "") : new AutomaticMonitoring(currentDateAndTime, "", "");

            // Read Heartrate
            fetchHeartRecords();

            // Read Oxigen
            fetchOxygen();

            // Run service again
            mHandlerRead.postDelayed(readWatch, DELAY_BETWEEN_READ);
        }
    };

    /**
     * Logs each point of the set with its data type, start and end times and every field value;
     * the deprecated read path uses it.
     */
    private void showSampleSet(SampleSet sampleSet) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        for (SamplePoint samplePoint : sampleSet.getSamplePoints()) {
            logger("Sample point type: " + samplePoint.getDataType().getName());

            logger("Start: " + dateFormat.format(
                    new Date(samplePoint.getStartTime(TimeUnit.MILLISECONDS))));

            logger("End: " + dateFormat.format(
                    new Date(samplePoint.getEndTime(TimeUnit.MILLISECONDS))));

            for (Field field : samplePoint.getDataType().getFields()) {
                logger("Field: " + field.getName() + " Value: " + samplePoint.getFieldValue(field));
            }

        }
    }

    private void logger(String string) {
        Log.i("DataController", string);
    }

    /**
     * Callback for an observer that is told when the watch is disconnected.
     */
    public interface IReadService {
        void watchdisconnected();
    }

    /**
     * Stops the service before the parent call unbinds the connection.
     */
    @Override
    public void unbindService(ServiceConnection conn) {
        stopSelf();
        super.unbindService(conn);
    }

    /**
     * Lets clients bound in the same process call the service's public methods directly.
     */
    public class LocalBinder extends Binder {
        public AutoReadService getService() {

            return AutoReadService.this;
        }
    }

    /**
     * Opens a live heart-rate stream. The stream is closed after the first valid reading, after a
     * malformed reading, after six failure reports, or when a failed start repeats an earlier
     * failure.
     */
    public void fetchHeartRecords() {

        HiHealthDataStore.startReadingHeartRate(getApplicationContext(), new HiRealTimeListener() {
            @Override
            public void onResult(int resultCode) {
                Log.i(TAG, "ReadingHeartRate onResult state:" + resultCode);
                // A non-zero start result is a failure. The first one only marks the heart rate
                // "-1"; one that follows an earlier failure (marker already set, perhaps carried
                // from the last round) shows the dialog and closes the stream.
                if (resultCode != 0) {
                    if (lastAutoMonitor.getHeart_rate().compareTo("-1") == 0) {
                        watchdisconnected();
                        stopHeartReading();
                    } else {
                        lastAutoMonitor.setHeart_rate("-1");
                    }
                }
            }

            @Override
            public void onChange(int resultCode, String json) {

                Log.i(TAG, "startReadingHeartRate onChange resultCode: " + resultCode + " value: " + json);

                // failed reading
                if (resultCode == 5) {
                    nrFailedTriesReading++;

                    // Five failure reports are tolerated. The sixth marks the heart rate "-1",
                    // shows the dialog if it was already "-1", resets the counter to 0 and closes
                    // the stream.
                    if (nrFailedTriesReading > 5) {

                        if (lastAutoMonitor.getHeart_rate().compareTo("-1") == 0) {
                            watchdisconnected();
                        }

                        lastAutoMonitor.setHeart_rate("-1");
                        nrFailedTriesReading = 0;
                        stopHeartReading();
                    }
                    // Until the limit is reached, a failure report leaves the record as it is and
                    // sends nothing.
                    return;
                }

                Log.i(TAG, "startReadingHeartRate onChange resultCode: " + resultCode + " value: " + json);
                // The JSON must hold hri_info, hr_info, hrsqi_info and time_info. If any is
                // missing, the JSONException closes the stream and leaves the counter unchanged.
                if (resultCode == 0) {
                    try {
                        JSONObject obj = new JSONObject(json);

                        Log.i(TAG, "hri_info : " + obj.getInt("hri_info"));
                        Log.i(TAG, "hr_info : " + obj.getInt("hr_info"));
                        Log.i(TAG, "hrsqi_info : " + obj.getInt("hrsqi_info"));
                        Log.i(TAG, "time_info : " + obj.getLong("time_info"));

                        // Restart limit of failed reading
                        nrFailedTriesReading = 0;

                        // Set data successfully read
                        lastAutoMonitor.setHeart_rate(String.valueOf(obj.getInt("hr_info")));

                        // Close Stream
                        stopHeartReading();

                        // Send data to api
                        sendData();

                    } catch (JSONException jsonException) {
                        // The heart rate is left as it was, so a record still at "" or "-1" is not
                        // sent this round.
                        Log.e(TAG, "JSONException e" + jsonException.getMessage());
                        stopHeartReading();
                    }
                }
            }
        });
    }

    /**
     * Closes the heart-rate stream and only logs the result; onUnbind calls it whether or not a
     * stream is open.
     */
    private void stopHeartReading() {
        HiHealthDataStore.stopReadingHeartRate(getApplicationContext(), new HiRealTimeListener() {
            @Override
            public void onResult(int state) {
                Log.i(TAG, "stopReadingHeartRate onResult state:" + state);
            }

            @Override
            public void onChange(int i, String s) {

            }
        });
    }


    /**
     * Older pull-based read that takes the heart rate from stored points of the last 60 minutes
     * instead of a live stream. It needs at least one sample set, and that set needs at least one
     * point.
     */
    @Deprecated
    public void fetchHeartRecords_() {
        DataController dataController = HuaweiHiHealth.getDataController(getApplicationContext());

        DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, -60);
        Date openTime = calendar.getTime();

        Date endTime = Calendar.getInstance().getTime();

        dataController.read(new ReadOptions.Builder().read(DataType.DT_INSTANTANEOUS_HEART_RATE)
                .setTimeRange(openTime.getTime(), endTime.getTime(), TimeUnit.MILLISECONDS)
                .build())
                .addOnSuccessListener(new OnSuccessListener<ReadReply>() {
                    @Override
                    public void onSuccess(ReadReply readReply) {
                        logger("Success read a SampleSets from HMS core");

                        List<SampleSet> sampleSets = readReply.getSampleSets();

                        // Only the last returned set is used.
                        SampleSet sampleSet = sampleSets.get(sampleSets.size() - 1);

                        showSampleSet(sampleSet);

                        // Find last heart rate
                        SamplePoint samplePoint = sampleSet.getSamplePoints().get(sampleSet.getSamplePoints().size() - 1);
                        // Find last timestamp read
                        SamplePoint samplePointLastReading = sampleSet.getSamplePoints().get(0);
                        // The latest end time is found by scanning, so the point list need not be
                        // in time order; the bpm value still comes from the last point in list
                        // order.
                        for (SamplePoint samplePointEntry :
                                sampleSet.getSamplePoints()) {
                            if (samplePointEntry.getEndTime(TimeUnit.MILLISECONDS) > samplePointLastReading.getEndTime(TimeUnit.MILLISECONDS)) {
                                samplePointLastReading = samplePointEntry;
                            }
                        }

                        String heartRateValue = samplePoint.getFieldValues().get("bpm(f)").toString();

                        // Set data successfully read
                        lastAutoMonitor.setHeart_rate(heartRateValue);
                        lastSuccessfullHeartRead = samplePointLastReading.getEndTime(TimeUnit.MILLISECONDS);

                        sendData();

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        String exception = e.getMessage();
                        // Only a numeric message is a status code; any other (or none) is logged
                        // as it is.
                        String exceptionStatusCodeMessage = exception != null && exception.matches("\\d{1,9}")
                                ? HiHealthStatusCodes.getStatusCodeMessage(Integer.parseInt(exception)) : exception;
                        logger(exception + ": " + exceptionStatusCodeMessage);
                    }
                });

    }

    /**
     * Posts the record only once it is complete. Each of the two read callbacks calls this, and
     * the call from whichever finishes first returns early because the other field is still empty.
     */
    private void sendData() {

        // Check if there is any reading to be sent
        if (lastAutoMonitor.getOxygen_saturation().isEmpty() || lastAutoMonitor.getHeart_rate().isEmpty() || lastAutoMonitor.getHeart_rate().compareTo("-1") == 0)
            return;

        // Authorization header value built from the logged-in user's API token; a user token has
        // to be stored in the application.
        String apiToken = "Bearer " + ((CVApplication) getApplication()).getUserToken().getUser().getAPIToken();


        // A new Retrofit client is built for each send; the api.base.url system property can
        // override the base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://api.monitoring.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        Log.i("BioSend", "Sending data at:" + lastAutoMonitor.getDate() + "\nHeartrate: " + lastAutoMonitor.getHeart_rate() + "\nOxygen: " + lastAutoMonitor.getOxygen_saturation());


        DataService service = retrofit.create(DataService.class);
        Call<ResultCVAPI> call = service.sendAutomaticReading(apiToken, lastAutoMonitor);

        // Asynchronous. The response message or the failed call is only logged, and the record is
        // not retried.
        call.enqueue(new Callback<ResultCVAPI>() {
            @Override
            public void onResponse(Call<ResultCVAPI> call, Response<ResultCVAPI> response) {
                // Error responses carry no body
                if (response.body() != null) {
                    logger(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultCVAPI> call, Throwable t) {

                logger(call.toString());

            }
        });
    }

    /**
     * Queries stored readings of the given data type over the last 30 days and records the last
     * one.
     */
    private void fetchOxygen() {

        long currentTime = System.currentTimeMillis();

        // The window is 1000L * 60 * 60 * 24 * 30 = 2,592,000,000 ms. The long literal keeps the
        // product from overflowing int, whose maximum is 2,147,483,647.
        HiHealthDataQuery query = new HiHealthDataQuery(
                47204,
                currentTime - 1000L * 60 * 60 * 24 * 30, currentTime,
                new HiHealthDataQueryOption());

        HiHealthDataStore.execQuery(getApplicationContext(), query, 0, new ResultCallback() {
            @Override
            public void onResult(int resultCode, Object data) {

                // An error or an unexpected result type records "N/A". That value is non-empty, so
                // the record can still be sent with a heart rate alone.
                if (resultCode == 0 && data instanceof List<?>) {

                    // Unchecked cast: the check above covers only the outer List type, not its
                    // elements.
                    List<HiHealthPointData> sosData = (List<HiHealthPointData>) data;

                    // The last element of the list is taken as the latest reading; an empty list
                    // records "N/A", as an error does.
                    if (sosData.size() > 0) {
                        // Last reading available
                        Double oxygenSaturation = sosData.get(sosData.size() - 1).getDoubleValue();

                        // Add oxygen reading to the monitoring
                        lastAutoMonitor.setOxygen_saturation(oxygenSaturation.toString());

                        sendData();
                    } else {
                        lastAutoMonitor.setOxygen_saturation("N/A");
                        sendData();
                    }
                } else {
                    lastAutoMonitor.setOxygen_saturation("N/A");
                    sendData();
                }
            }
        });

    }

}

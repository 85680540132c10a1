/*
 * Wraps a Context so health data can be queried outside an activity. getDailyActivity runs a
 * one-day query and logs each point. getRealtimeHeartData starts a live heart-rate stream and
 * keeps its listener in a field so stopRealtimeHeartData can stop it later. getBirthdate reads the
 * birthday. Results go only to the log, with 0 treated as success.
 */
package pt.milalin;

import android.content.Context;
import android.util.Log;

import com.huawei.hihealth.listener.ResultCallback;
import com.huawei.hihealthkit.HiHealthDataQuery;
import com.huawei.hihealthkit.HiHealthDataQueryOption;
import com.huawei.hihealthkit.data.HiHealthPointData;
import com.huawei.hihealthkit.data.store.HiHealthDataStore;
import com.huawei.hihealthkit.data.store.HiRealTimeListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HRate {

    /**
     * getDailyActivity's first log line uses the literal "HEALTH" instead of this field, which has
     * the same value.
     */
    String TAG="HEALTH";
    /**
     * Kept for the object's lifetime and passed to every data-store call.
     */
    Context context;
    /**
     * Non-null only while a stream started by getRealtimeHeartData is running;
     * stopRealtimeHeartData sets it back to null.
     */
    HiRealTimeListener heartRateListener;
    public HRate(Context context) {
        this.context= context;

    }

    public  void  getBirthdate(){

        HiHealthDataStore.getBirthday(context, new ResultCallback() {
            @Override
            public void onResult(int result, Object obj) {
                // A 0 result unboxes the payload as an Integer; any other result casts it to a
                // String message.
                if (result == 0) {
                    int birthday = (int) obj;
                } else {
                    String error = (String) obj;
                }
            }
        });
    }

    public void getRealtimeSample(){



    }

    public void  getHeartRate(){


    }

    public void getDailyActivity(){

        long endTime = System.currentTimeMillis();
        // The window is the 86,400,000 ms (one day) ending at the moment of the call.
        final HiHealthDataQuery stepQuery = new HiHealthDataQuery(40002,
                endTime - (1000 * 60 * 60 * 24), endTime, new HiHealthDataQueryOption());
        HiHealthDataStore.execQuery(context, stepQuery, 0, new ResultCallback() {
            @Override
            public void onResult(int resultCode, Object obj) {
                Log.i("HEALTH","query steps resultCode: " + resultCode);
                if (resultCode == 0 && obj instanceof List) {
                    List<HiHealthPointData> points = (ArrayList)obj;
                    for (HiHealthPointData point : points) {
                        Log.i(TAG,"start time : " + point.getStartTime());
                        Log.i(TAG,"query steps : " + point.getValue());
                    }
                }
            }
        });

    }



        /**
         * The listener stays active after this call and keeps delivering values through onChange,
         * until stopRealtimeHeartData; a second call stops the first stream.
         */
        public void  getRealtimeHeartData()  {

        stopRealtimeHeartData();
        // The listener is assigned inside the call, so the field already holds it while start is
        // pending and a stop can reach it.
        HiHealthDataStore.startReadingHeartRate(context, heartRateListener = new HiRealTimeListener() {

            // Status of starting the listener
            @Override
            public void onResult(int status) {
                Log.i(TAG,"ReadingHeartRate onResult state:" + status);
            }

            // Real-time heart rate data as JSON; resultCode 0 means success
            @Override
            public void onChange(int resultCode, String value) {
                Log.i(TAG, "startReadingHeartRate onChange resultCode: " + resultCode + " value: " + value);
                if(resultCode == 0) {

                    try {
                        // Each reading needs all four numeric keys; a missing one throws, and the
                        // remaining keys for that reading are skipped.
                        JSONObject jsonObject = new JSONObject(value);
                        int hri_info = jsonObject.getInt("hri_info");
                        Log.i(TAG,"hri_info : " + hri_info);
                        int hr_info = jsonObject.getInt("hr_info");
                        Log.i(TAG,"hr_info : " + hr_info);
                        int hrsqi_info = jsonObject.getInt("hrsqi_info");
                        Log.i(TAG, "hrsqi_info : " + hrsqi_info);
                        long time_info=jsonObject.getLong("time_info");
                        Log.i(TAG, "time_info : " + time_info);
                    } catch (JSONException e) {
                        Log.e(TAG,"JSONException e" + e.getMessage());
                    }
                }
            }
        });
    }

    public void stopRealtimeHeartData() {
        if (heartRateListener != null) {
            HiHealthDataStore.stopReadingHeartRate(context, heartRateListener);
            // Clearing the field makes a repeated stop do nothing, including the stop at the start
            // of the first getRealtimeHeartData call.
            heartRateListener = null;
        }
    }

}

// Stand-in for the Huawei watch, the Huawei Health app and HMS Core together. Hosts (tests, the start command)
// feed it and read back what it was asked; the other stand-in classes answer from it. It answers synchronously
// on the calling thread, so feed it from the app's main (test) thread.
package com.huawei.standin;

import android.content.Intent;

import com.huawei.hihealth.IBaseCallback;
import com.huawei.hihealth.ICommonListener;
import com.huawei.hihealth.IDataReadResultListener;
import com.huawei.hihealth.IRealTimeDataCallback;
import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.data.HiHealthPointData;
import com.huawei.hms.hihealth.data.DataCollector;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.Field;
import com.huawei.hms.hihealth.data.HealthDataTypes;
import com.huawei.hms.hihealth.data.HealthFields;
import com.huawei.hms.hihealth.data.HealthRecord;
import com.huawei.hms.hihealth.data.SamplePoint;
import com.huawei.hms.hihealth.data.SampleSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class HuaweiStandIn {
    public static final String ACTION_SIGN_IN = "com.huawei.standin.SIGN_IN";
    public static final String ACTION_AUTHORIZE = "com.huawei.standin.AUTHORIZE";
    private static final String EXTRA_RESULT = "com.huawei.standin.RESULT";
    private static final int KIT_SPO2 = 47204;
    private static final int KIT_STEPS = 40002;

    private static final List<Integer> heartRates = new ArrayList<>(); // null marks a failed reading
    private static final List<IRealTimeDataCallback> heartStreams = new ArrayList<>();
    private static final List<SamplePoint> points = new ArrayList<>();
    private static final List<HealthRecord> records = new ArrayList<>();
    private static final List<SampleSet> inserted = new ArrayList<>();
    private static final List<String> requests = new ArrayList<>();
    private static Integer birthday;
    private static Exception readFailure;
    private static boolean signedIn;
    private static boolean authorized;

    private HuaweiStandIn() {
    }

    // ---- Host side ----

    // Queues a real-time heart-rate reading; an open stream gets it at once.
    public static void giveHeartRate(int bpm) {
        heartRates.add(bpm);
        deliverHeartRates();
    }

    // Queues a failed real-time reading (code 5).
    public static void giveFailedHeartRead() {
        heartRates.add(null);
        deliverHeartRates();
    }

    public static void giveHeartRatePoint(long timeMillis, double bpm) {
        addPoint(DataType.DT_INSTANTANEOUS_HEART_RATE, timeMillis, timeMillis).getFieldValue(Field.FIELD_BPM)
                .setDoubleValue(bpm);
    }

    public static void giveSpo2(long timeMillis, double percent) {
        addPoint(HealthDataTypes.DT_INSTANTANEOUS_SPO2, timeMillis, timeMillis).getFieldValue(HealthFields.FIELD_SPO2)
                .setDoubleValue(percent);
    }

    public static void giveSteps(long startMillis, long endMillis, int steps) {
        addPoint(DataType.DT_CONTINUOUS_STEPS_DELTA, startMillis, endMillis).getFieldValue(Field.FIELD_STEPS_DELTA)
                .setIntValue(steps);
    }

    public static void giveHealthRecord(HealthRecord record) {
        records.add(record);
    }

    public static void giveBirthday(int yyyymmdd) {
        birthday = yyyymmdd;
    }

    // Makes the data controller's reads fail with this exception, as when HMS Core cannot answer.
    public static void failReads(Exception e) {
        readFailure = e;
    }

    public static void setSignedIn(boolean value) {
        signedIn = value;
    }

    // The user's grant in the Health app: answers getHealthAppAuthorization and HiHealthAuth.requestAuthorization.
    public static void setAuthorized(boolean value) {
        authorized = value;
    }

    // The Intent a host hands back to onActivityResult for a granted sign-in or authorization screen.
    public static Intent resultIntent() {
        return new Intent().putExtra(EXTRA_RESULT, true);
    }

    // What the app asked, in order, e.g. "startReadingHeartRate", "execQuery 47204", "insert steps_delta".
    public static List<String> requests() {
        return requests;
    }

    public static List<SampleSet> inserted() {
        return inserted;
    }

    // Health records held: host-given and app-added.
    public static List<HealthRecord> records() {
        return records;
    }

    // Sample points held: host-given and app-inserted.
    public static List<SamplePoint> points() {
        return points;
    }

    public static void reset() {
        heartRates.clear();
        heartStreams.clear();
        points.clear();
        records.clear();
        inserted.clear();
        requests.clear();
        birthday = null;
        readFailure = null;
        signedIn = false;
        authorized = false;
    }

    // ---- Used by the other stand-in classes ----

    public static Exception readFailure() {
        return readFailure;
    }

    public static boolean signedIn() {
        return signedIn;
    }

    public static boolean authorized() {
        return authorized;
    }

    // A point (or record) lies in a queried time range when it starts and ends inside it.
    public static boolean within(SamplePoint p, long startMillis, long endMillis) {
        return within(p.getStartTime(TimeUnit.MILLISECONDS), p.getEndTime(TimeUnit.MILLISECONDS), startMillis, endMillis);
    }

    public static boolean within(long pointStart, long pointEnd, long startMillis, long endMillis) {
        return pointStart >= startMillis && pointEnd <= endMillis;
    }

    // The held points, oldest first, as the kit answers them whatever order they were fed in.
    public static List<SamplePoint> pointsInTimeOrder() {
        List<SamplePoint> sorted = new ArrayList<>(points);
        sorted.sort(Comparator.comparingLong(p -> p.getStartTime(TimeUnit.MILLISECONDS)));
        return sorted;
    }

    public static boolean isResult(Intent data) {
        return data != null && data.getBooleanExtra(EXTRA_RESULT, false);
    }

    // Opens a stream when readings are queued, else fails with NO_DEVICE.
    public static void startHeartRate(IRealTimeDataCallback stream) {
        requests.add("startReadingHeartRate");
        if (heartRates.isEmpty()) {
            stream.onResult(HiHealthError.NO_DEVICE);
            return;
        }
        heartStreams.add(stream);
        stream.onResult(HiHealthError.SUCCESS);
        deliverHeartRates();
    }

    // Closes every open stream.
    public static void stopHeartRate(IRealTimeDataCallback stream) {
        requests.add("stopReadingHeartRate");
        heartStreams.clear();
        stream.onResult(HiHealthError.SUCCESS);
    }

    // Answers in one final part (result type 2): the stored points of that type within the time range, oldest first,
    // or NO_DATA.
    public static void query(int kitType, long startMillis, long endMillis, IDataReadResultListener relay) {
        requests.add("execQuery " + kitType);
        DataType type = kitType == KIT_SPO2 ? HealthDataTypes.DT_INSTANTANEOUS_SPO2
                : kitType == KIT_STEPS ? DataType.DT_CONTINUOUS_STEPS_DELTA : null;
        List<HiHealthPointData> found = new ArrayList<>();
        for (SamplePoint p : pointsInTimeOrder()) {
            if (type != null && p.getDataType() == type && within(p, startMillis, endMillis)) {
                double value = p.getFieldValue(type.getFields().get(0)).asDoubleValue();
                found.add(new HiHealthPointData(kitType, p.getStartTime(TimeUnit.MILLISECONDS),
                        p.getEndTime(TimeUnit.MILLISECONDS), value));
            }
        }
        relay.onResult(found, found.isEmpty() ? HiHealthError.NO_DATA : HiHealthError.SUCCESS, 2);
    }

    public static void birthday(ICommonListener relay) {
        requests.add("getBirthday");
        if (birthday == null) {
            relay.onFailure(HiHealthError.NO_DATA, null);
        } else {
            relay.onSuccess(HiHealthError.SUCCESS, Collections.singletonList(birthday));
        }
    }

    public static void authorize(int[] read, int[] write, IBaseCallback relay) {
        requests.add("requestAuthorization read=" + Arrays.toString(read) + " write=" + Arrays.toString(write));
        if (!authorized) {
            relay.onResult(HiHealthError.NO_PERMISSION, null);
            return;
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("flag", String.valueOf(requests.size()));
        relay.onResult(HiHealthError.SUCCESS, reply);
    }

    private static SamplePoint addPoint(DataType type, long startMillis, long endMillis) {
        DataCollector watch = new DataCollector.Builder().setDataType(type).setDataStreamName("watch").build();
        SamplePoint point = new SamplePoint.Builder(watch).build()
                .setTimeInterval(startMillis, endMillis, TimeUnit.MILLISECONDS);
        points.add(point);
        return point;
    }

    // One queued reading at a time, while a stream is open; a listener may stop the stream mid-way.
    private static void deliverHeartRates() {
        while (!heartStreams.isEmpty() && !heartRates.isEmpty()) {
            Integer bpm = heartRates.remove(0);
            for (IRealTimeDataCallback stream : new ArrayList<>(heartStreams)) {
                if (!heartStreams.contains(stream)) {
                    continue;
                }
                if (bpm == null) {
                    stream.onChange(HiHealthError.READ_FAILED, "{}");
                } else {
                    stream.onChange(HiHealthError.SUCCESS, "{\"hr_info\":" + bpm + ",\"hri_info\":"
                            + (bpm > 0 ? 60000 / bpm : 0) + ",\"hrsqi_info\":1,\"time_info\":"
                            + System.currentTimeMillis() + "}");
                }
            }
        }
    }
}

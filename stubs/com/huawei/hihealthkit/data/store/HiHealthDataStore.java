// Stand-in for HiHealth Kit's data store; every call goes through class a and its relays.
package com.huawei.hihealthkit.data.store;

import android.content.Context;

import com.huawei.hihealth.a;
import com.huawei.hihealth.listener.ResultCallback;
import com.huawei.hihealthkit.HiHealthDataQuery;

public final class HiHealthDataStore {
    private HiHealthDataStore() {
    }

    /**
     * This stub ignores the context and the timeout, so unlike HiHealth Kit no query here ends by
     * timing out.
     */
    public static void execQuery(Context context, HiHealthDataQuery query, int timeout, ResultCallback callback) {
        a.get().execQuery(query, callback);
    }

    public static void getGender(Context context, ResultCallback callback) {
        a.get().getGender(callback);
    }

    public static void getBirthday(Context context, ResultCallback callback) {
        a.get().getBirthday(callback);
    }

    public static void startReadingHeartRate(Context context, HiRealTimeListener listener) {
        a.get().startReadingHeartRate(listener);
    }

    public static void stopReadingHeartRate(Context context, HiRealTimeListener listener) {
        a.get().stopReadingHeartRate(listener);
    }
}

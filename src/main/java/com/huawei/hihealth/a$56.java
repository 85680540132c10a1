package com.huawei.hihealth;

import android.os.Bundle;
import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.data.store.HiSportDataCallback;

/**
 * Relays live sport data to a HiSportDataCallback. Each onDataChanged logs the state and Bundle,
 * then passes both on unchanged. onResult passes only the filtered result code.
 */
class a$56 extends ISportDataCallback.Stub {
    final HiSportDataCallback val$callback;
    final a this$0;

    a$56(a this$0, HiSportDataCallback hiSportDataCallback) {
        this.this$0 = this$0;
        this.val$callback = hiSportDataCallback;
    }

    @Override
    public void onDataChanged(int sportState, Bundle sportData) {
        Log.i("HiHealthKit", "startRealTimeSportDataImpl onDataChanged sportState = " + sportState);
        Log.i("HiHealthKit", "startRealTimeSportDataImpl onDataChanged bundle = " + sportData);
        // The sport state is handed over as received, because only result codes go through
        // filterResultCode.
        this.val$callback.onDataChanged(sportState, sportData);
    }

    @Override
    public void onResult(int errorCode) {
        Log.i("HiHealthKit", "startRealTimeSportDataImpl onResult errCode = " + errorCode);
        // This reports the outcome of the start request and is separate from the stream of
        // onDataChanged updates.
        this.val$callback.onResult(HiHealthError.filterResultCode(errorCode));
    }
}

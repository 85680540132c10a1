/*
 * Forwards the callbacks of the stop-heart-rate reading request to a HiRealTimeListener. onChange
 * sends each data string with a filtered code, and onResult reports the filtered outcome code on
 * its own.
 */
package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.data.store.HiRealTimeListener;

class a$45 extends IRealTimeDataCallback.Stub {
    final HiRealTimeListener val$hiRealTimeListener;
    final a this$0;

    a$45(a this$0, HiRealTimeListener hiRealTimeListener) {
        this.this$0 = this$0;
        this.val$hiRealTimeListener = hiRealTimeListener;
    }

    @Override
    public void onChange(int errorCode, String data) {
        this.val$hiRealTimeListener.onChange(HiHealthError.filterResultCode(errorCode), data);
    }

    @Override
    public void onResult(int errorCode) {
        Log.i("HiHealthKit", "stopReadingHeartRateImpl onResult:" + errorCode);
        this.val$hiRealTimeListener.onResult(HiHealthError.filterResultCode(errorCode));
    }
}

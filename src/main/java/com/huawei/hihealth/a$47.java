/*
 * Relays the stop-RRI reading request to a HiRealTimeListener. onChange hands on each data string
 * with a filtered code, and onResult passes the filtered final code with no data.
 */
package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.data.store.HiRealTimeListener;

class a$47 extends IRealTimeDataCallback.Stub {
    final HiRealTimeListener val$hiRealTimeListener;
    final a this$0;

    a$47(a this$0, HiRealTimeListener hiRealTimeListener) {
        this.this$0 = this$0;
        this.val$hiRealTimeListener = hiRealTimeListener;
    }

    @Override
    public void onChange(int errorCode, String data) {
        this.val$hiRealTimeListener.onChange(HiHealthError.filterResultCode(errorCode), data);
    }

    @Override
    public void onResult(int errorCode) {
        Log.i("HiHealthKit", "stopReadingRriImpl onResult:" + errorCode);
        this.val$hiRealTimeListener.onResult(HiHealthError.filterResultCode(errorCode));
    }
}

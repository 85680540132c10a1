/*
 * Handles the device list request. Each onChange sends its data string with the filtered code
 * through a.access$4100. onResult sends the filtered code paired with its error message in place
 * of data.
 */
package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

class a$48 extends IRealTimeDataCallback.Stub {
    final ResultCallback val$resultCallback;
    final a this$0;

    a$48(a this$0, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$resultCallback = resultCallback;
    }

    @Override
    public void onChange(int errorCode, String data) {
        a.access$4100(this.this$0, this.val$resultCallback, HiHealthError.filterResultCode(errorCode), data);
    }

    @Override
    public void onResult(int errorCode) {
        Log.i("HiHealthKit", "getDeviceListImpl onResult");
        int result = HiHealthError.filterResultCode(errorCode);
        a.access$4100(this.this$0, this.val$resultCallback, result, HiHealthError.getErrorMessage(result));
    }
}

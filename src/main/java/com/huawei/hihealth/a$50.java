/*
 * Handles the start of atrial reading. Each data string from onChange goes to a.access$4100 with a
 * filtered code. onResult turns its code into the filtered value plus that code's error message.
 */
package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

class a$50 extends IRealTimeDataCallback.Stub {
    final ResultCallback val$resultCallback;
    final a this$0;

    a$50(a this$0, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$resultCallback = resultCallback;
    }

    @Override
    public void onChange(int errorCode, String data) {
        a.access$4100(this.this$0, this.val$resultCallback, HiHealthError.filterResultCode(errorCode), data);
    }

    @Override
    public void onResult(int errorCode) {
        Log.i("HiHealthKit", "startReadingAtrialImpl onResult errCode = " + errorCode);
        int result = HiHealthError.filterResultCode(errorCode);
        a.access$4100(this.this$0, this.val$resultCallback, result, HiHealthError.getErrorMessage(result));
    }
}

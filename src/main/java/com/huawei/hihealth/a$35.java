/*
 * Turns the service's reply to a height read into a ResultCallback result. onFailure and an empty
 * or null success list both report the filtered code with its error message. A non-empty list
 * sends its first element, as an Integer, with code 0 through a.access$4100.
 */
package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import java.util.List;

class a$35 extends ICommonListener.Stub {
    final ResultCallback val$heightListener;
    final a this$0;

    a$35(a this$0, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$heightListener = resultCallback;
    }

    @Override
    public void onFailure(int errorCode, List data) {
        Log.i("HiHealthKit", "getHeightImpl onfailure");
        int result = HiHealthError.filterResultCode(errorCode);
        a.access$4100(this.this$0, this.val$heightListener, result, HiHealthError.getErrorMessage(result));
    }

    @Override
    public void onSuccess(int errorCode, List data) {
        Log.i("HiHealthKit", "getHeightImpl:onSuccess errorCode:" + errorCode);
        // A success call that carries no data is treated like a failure, so the caller never gets
        // code 0 without a value.
        if (data == null || data.size() <= 0) {
            int result = HiHealthError.filterResultCode(errorCode);
            a.access$4100(this.this$0, this.val$heightListener, result, HiHealthError.getErrorMessage(result));
            return;
        }
        // The first element must be an Integer, or the cast throws ClassCastException.
        int height = ((Integer) data.get(0)).intValue();
        Log.i("HiHealthKit", "getHeightImpl height: " + height);
        a.access$4100(this.this$0, this.val$heightListener, 0, Integer.valueOf(height));
    }
}

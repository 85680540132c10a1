/*
 * Turns the service's reply to a weight read into a ResultCallback result. A non-empty list yields
 * its first element as a Float with code 0. No data, or onFailure, sends the filtered code with
 * its error message. Every outcome passes through a.access$4100.
 */
package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import java.util.List;

class a$36 extends ICommonListener.Stub {
    final ResultCallback val$weightListener;
    final a this$0;

    a$36(a this$0, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$weightListener = resultCallback;
    }

    @Override
    public void onSuccess(int errorCode, List data) {
        Log.i("HiHealthKit", "enter KitAPI getWeightImp onSuccess errorCode:" + errorCode);
        // A null or empty list here means no weight, so the code is filtered and paired with its
        // message rather than sent as 0.
        if (data == null || data.size() <= 0) {
            int result = HiHealthError.filterResultCode(errorCode);
            a.access$4100(this.this$0, this.val$weightListener, result, HiHealthError.getErrorMessage(result));
            return;
        }
        // The weight is read as a Float, unlike the Integer height and birthday, so any other
        // element type throws ClassCastException.
        float weight = ((Float) data.get(0)).floatValue();
        Log.i("HiHealthKit", "getWeightImpl onSuccess weight: " + weight);
        a.access$4100(this.this$0, this.val$weightListener, 0, Float.valueOf(weight));
    }

    @Override
    public void onFailure(int errorCode, List data) {
        Log.i("HiHealthKit", "getWeightImpl onfailure");
        int result = HiHealthError.filterResultCode(errorCode);
        a.access$4100(this.this$0, this.val$weightListener, result, HiHealthError.getErrorMessage(result));
    }
}

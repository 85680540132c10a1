/*
 * Turns the service's reply to a birthday read into a ResultCallback result. A non-empty list
 * passes its first element, cast to Integer, with code 0. An empty or null list, or onFailure,
 * sends the filtered code with its error message instead. Both paths go through a.access$4100.
 */
package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import java.util.List;

class a$34 extends ICommonListener.Stub {
    final ResultCallback val$birthdayListener;
    final a this$0;

    a$34(a this$0, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$birthdayListener = resultCallback;
    }

    @Override
    public void onSuccess(int errorCode, List data) {
        Log.i("HiHealthKit", "enter KitAPI getBirthdayImpl onSuccess errorCode:" + errorCode);
        // Even inside onSuccess, a missing or empty list yields no birthday, so the raw errorCode
        // is filtered and reported as an error rather than 0.
        if (data == null || data.size() <= 0) {
            int result = HiHealthError.filterResultCode(errorCode);
            a.access$4100(this.this$0, this.val$birthdayListener, result, HiHealthError.getErrorMessage(result));
            return;
        }
        // A first element that is not an Integer throws ClassCastException here.
        int birthday = ((Integer) data.get(0)).intValue();
        a.access$4100(this.this$0, this.val$birthdayListener, 0, Integer.valueOf(birthday));
    }

    @Override
    public void onFailure(int errorCode, List data) {
        Log.i("HiHealthKit", "getBirthdayImpl onfailure");
        int result = HiHealthError.filterResultCode(errorCode);
        a.access$4100(this.this$0, this.val$birthdayListener, result, HiHealthError.getErrorMessage(result));
    }
}

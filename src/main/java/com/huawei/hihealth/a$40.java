/*
 * Relays the result of saving a sample to the caller's ResultCallback. The service code is passed
 * through HiHealthError.filterResultCode, and the returned string list is handed on as received.
 */
package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import java.util.List;

class a$40 extends IDataOperateListener.Stub {
    final ResultCallback val$resultCallback;
    final a this$0;

    a$40(a this$0, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$resultCallback = resultCallback;
    }

    @Override
    public void onResult(int errorCode, List strings) {
        Log.i("HiHealthKit", "enter saveSampleImpl result errorCode:" + errorCode);
        this.val$resultCallback.onResult(HiHealthError.filterResultCode(errorCode), strings);
    }
}

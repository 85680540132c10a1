/*
 * Handles the reply to a sleep and wake time query. A non-null list is converted by a.access$5100
 * into a fresh list and sent to the callback. A null list passes the code and a null value to
 * a.access$4100.
 */
package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.listener.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class a$38 extends IDataReadResultListener.Stub {
    final ResultCallback val$resultCallback;
    final a this$0;

    a$38(a this$0, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$resultCallback = resultCallback;
    }

    @Override
    public void onResult(List kitDataList, int errorCode, int resultType) {
        Log.i("HiHealthKit", "enter KitAPI querySleepWakeTimeImpl onSuccess");
        if (kitDataList != null) {
            Log.i("HiHealthKit", "datas size =" + kitDataList.size() + ", error code = " + errorCode);
            List dataList = new ArrayList(10);
            a.access$5100(this.this$0, kitDataList, dataList);
            // The raw errorCode is passed on here without filterResultCode, unlike most other
            // handlers.
            this.val$resultCallback.onResult(errorCode, dataList);
            return;
        }
        Log.w("HiHealthKit", "dataList is null");
        a.access$4100(this.this$0, this.val$resultCallback, errorCode, null);
    }
}

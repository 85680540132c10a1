/*
 * Reports a record count read from the service. Each onResult takes the first list element when it
 * is an Integer and adds it to mAllCount. In merge mode the running total is sent with the
 * filtered code once resultType is 2, then reset. In single mode each call reports only its own
 * count.
 */
package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import java.util.List;

class a$39 extends IDataReadResultListener.Stub {
    /**
     * Running sum across calls. For example, calls carrying 3 and 5 followed by a resultType 2
     * call carrying 4 report 12. The last call's count is added before the merge check runs.
     */
    private int mAllCount;
    final boolean val$isNeedMergeData;
    final ResultCallback val$resultCallback;
    final a this$0;

    a$39(a this$0, boolean z, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$isNeedMergeData = z;
        this.val$resultCallback = resultCallback;
    }

    @Override
    public void onResult(List kitDataList, int errorCode, int resultType) {
        Integer datacount = null;
        Log.i("HiHealthKit", "enter KitAPI getCountImpl onSuccess errorCode:" + errorCode + ",resultType:" + resultType);
        // Only an Integer first element is counted. Anything else, or an empty list, leaves
        // datacount null and the total unchanged.
        if (kitDataList != null && !kitDataList.isEmpty() && (kitDataList.get(0) instanceof Integer)) {
            datacount = (Integer) kitDataList.get(0);
            this.mAllCount += datacount.intValue();
        }
        if (this.val$isNeedMergeData) {
            dealMergeDataCallback(errorCode, resultType);
        } else {
            deaSingleDataCallback(kitDataList, errorCode, datacount);
        }
    }

    private void deaSingleDataCallback(List kitDataList, int errorCode, Integer mCountValue) {
        // Defaults to 0, so the callback never receives a null count.
        Integer mCountValue2 = 0;
        // A non-null list reports code 0 even if it held no Integer, which gives a count of 0. A
        // null list reports the filtered errorCode with count 0.
        if (kitDataList != null) {
            ResultCallback resultCallback = this.val$resultCallback;
            if (mCountValue != null) {
                mCountValue2 = mCountValue;
            }
            resultCallback.onResult(0, mCountValue2);
            return;
        }
        this.val$resultCallback.onResult(HiHealthError.filterResultCode(errorCode), mCountValue2);
    }

    // The summed count is reported once resultType is 2
    private void dealMergeDataCallback(int errorCode, int resultType) {
        if (resultType == 2) {
            this.val$resultCallback.onResult(HiHealthError.filterResultCode(errorCode), Integer.valueOf(this.mAllCount));
            // Resetting after the report lets the next merged batch start from zero.
            this.mAllCount = 0;
        }
    }
}

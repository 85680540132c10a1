/*
 * Receives query results from the service and hands them to the caller's ResultCallback. Each
 * onResult converts the raw list by the query's sample category into a target list. In merge mode
 * the converted items pile up in mKitList across calls and are sent once a call with resultType 2
 * arrives. Otherwise each call reports its own list at once.
 */
package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;
import com.huawei.hihealthkit.data.type.HiHealthDataType;

import java.util.ArrayList;
import java.util.List;

class a$37 extends IDataReadResultListener.Stub {
    /**
     * Holds converted items between calls only in merge mode. It is cleared after each final
     * report, so a later batch starts empty.
     */
    private List mKitList = new ArrayList(10);
    final boolean val$isNeedMergeData;
    final HiHealthDataQuery val$hiHealthDataQuery;
    final ResultCallback val$resultCallback;
    final a this$0;

    a$37(a this$0, boolean z, ResultCallback resultCallback, HiHealthDataQuery hiHealthDataQuery) {
        this.this$0 = this$0;
        this.val$isNeedMergeData = z;
        this.val$resultCallback = resultCallback;
        this.val$hiHealthDataQuery = hiHealthDataQuery;
    }

    @Override
    public void onResult(List kitDataList, int errorCode, int resultType) {
        Log.i("HiHealthKit", "enter KitAPI execQueryImpl onSuccess errorCode:" + errorCode + ",resultType:" + resultType);
        if (this.val$isNeedMergeData) {
            dealData(kitDataList, this.mKitList, errorCode);
            dealMergeCallback(errorCode, resultType);
            return;
        }
        // In single mode a fresh list per call keeps results of separate calls apart.
        List dataList = new ArrayList(10);
        dealData(kitDataList, dataList, errorCode);
        dealSingleCallback(kitDataList, errorCode, dataList);
    }

    private void dealData(List kitDataList, List dataList, int errorCode) {
        // A null kitDataList adds nothing. In merge mode dealMergeCallback still runs, so a final
        // call with a null list still reports what was gathered.
        if (kitDataList != null) {
            Log.i("HiHealthKit", "datas size =" + kitDataList.size() + ", error code = " + errorCode);
            HiHealthDataType.Category category = HiHealthDataType.getCategory(this.val$hiHealthDataQuery.getSampleType());
            // sample type 44000 is always handled as a set
            if (this.val$hiHealthDataQuery.getSampleType() == 44000) {
                category = HiHealthDataType.Category.SET;
            }
            switch (category) {
                case POINT:
                    a.access$5200(this.this$0, kitDataList, dataList, this.val$hiHealthDataQuery);
                    break;
                case SET:
                case SESSION:
                    a.access$5100(this.this$0, kitDataList, dataList);
                    break;
                case SEQUENCE:
                    a.access$3600(this.this$0, this.val$hiHealthDataQuery.getSampleType(), kitDataList, dataList);
                    break;
                // Any other category converts nothing, so in single mode the caller gets an empty
                // list with code 0.
                default:
                    break;
            }
            // a.access$4900 is applied only when the raw errorCode equals the query's sample type
            // number.
            if (errorCode == this.val$hiHealthDataQuery.getSampleType()) {
                a.access$4900(this.this$0, dataList, errorCode);
            }
        }
    }

    // Merged results are collected until resultType 2, then reported at once
    private void dealMergeCallback(int errorCode, int resultType) {
        // Calls with any other resultType only accumulate, so the caller hears nothing until
        // resultType 2 arrives.
        if (resultType == 2) {
            errorCode = HiHealthError.filterResultCode(errorCode);
            // If nothing was gathered, the caller gets the filtered code with its error message
            // rather than an empty list.
            if (this.mKitList.size() == 0) {
                a.access$4100(this.this$0, this.val$resultCallback, errorCode, HiHealthError.getErrorMessage(errorCode));
            } else {
                a.access$4100(this.this$0, this.val$resultCallback, errorCode, this.mKitList);
            }
            this.mKitList.clear();
        }
    }

    private void dealSingleCallback(List kitDataList, int errorCode, List dataList) {
        // Any non-null kitDataList reports code 0, even when errorCode was non-zero or conversion
        // produced an empty list.
        if (kitDataList != null) {
            this.val$resultCallback.onResult(0, dataList);
            return;
        }
        Log.w("HiHealthKit", "dataList is null");
        errorCode = HiHealthError.filterResultCode(errorCode);
        a.access$4100(this.this$0, this.val$resultCallback, errorCode, HiHealthError.getErrorMessage(errorCode));
    }
}

package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.data.store.HiSportDataCallback;

/**
 * Ends the live sport data callback flow. The service's data string is dropped, and only the
 * filtered code reaches HiSportDataCallback.onResult.
 */
class a$57 extends ICommonCallback.Stub {
    final HiSportDataCallback val$callback;
    final a this$0;

    a$57(a this$0, HiSportDataCallback hiSportDataCallback) {
        this.this$0 = this$0;
        this.val$callback = hiSportDataCallback;
    }

    @Override
    public void onResult(int errorCode, String data) {
        Log.i("HiHealthKit", "stopRealTimeSportDataImpl errorCode = " + errorCode);
        this.val$callback.onResult(HiHealthError.filterResultCode(errorCode));
    }
}

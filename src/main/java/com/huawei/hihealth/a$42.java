/*
 * Stores the result of a sample deletion into the caller's one-element arrays. The filtered code
 * goes into code[0] and the returned list into message[0].
 */
package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;

import java.util.List;

class a$42 extends IDataOperateListener.Stub {
    final int[] val$code;
    final Object[] val$message;
    final a this$0;

    a$42(a this$0, int[] iArr, Object[] objArr) {
        this.this$0 = this$0;
        this.val$code = iArr;
        this.val$message = objArr;
    }

    @Override
    public void onResult(int errorCode, List strings) {
        Log.i("HiHealthKit", "enter deleteSamplesImpl result:" + errorCode);
        // Each call overwrites slot 0 of both arrays, so only the last result remains.
        this.val$code[0] = HiHealthError.filterResultCode(errorCode);
        this.val$message[0] = strings;
    }
}

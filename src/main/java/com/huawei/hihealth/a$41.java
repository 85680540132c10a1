/*
 * Carries the outcome of a multi-sample save back to a waiting caller. The filtered code and the
 * returned list go into slot 0 of the shared arrays, and then the latch is counted down.
 */
package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;

import java.util.List;
import java.util.concurrent.CountDownLatch;

class a$41 extends IDataOperateListener.Stub {
    final int[] val$code;
    final CountDownLatch val$countDownLatch;
    final Object[] val$message;
    final a this$0;

    a$41(a this$0, int[] iArr, Object[] objArr, CountDownLatch countDownLatch) {
        this.this$0 = this$0;
        this.val$code = iArr;
        this.val$message = objArr;
        this.val$countDownLatch = countDownLatch;
    }

    @Override
    public void onResult(int errorCode, List strings) {
        Log.i("HiHealthKit", "enter saveSamplesImpl result errorCode:" + errorCode);
        this.val$code[0] = HiHealthError.filterResultCode(errorCode);
        this.val$message[0] = strings;
        // countDown comes after both writes, so a thread returning from await on this latch sees
        // both slots already filled.
        this.val$countDownLatch.countDown();
    }
}

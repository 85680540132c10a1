/*
 * Writes bytes read from a wearable into the caller's OutputStream, then reports the device id. On
 * code 0 the data is written and the callback gets 0. A write IOException reports code 4 with its
 * message through a.access$4100. Any other incoming code is passed on unfiltered, together with
 * the device id.
 */
package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import java.io.IOException;
import java.io.OutputStream;

class a$53 extends IReadCallback.Stub {
    final ResultCallback val$readCallback;
    final OutputStream val$outputStream;
    final a this$0;

    a$53(a this$0, OutputStream outputStream, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$outputStream = outputStream;
        this.val$readCallback = resultCallback;
    }

    @Override
    public void onResult(int errorCode, String deviceId, byte[] data) {
        int result;
        if (errorCode == 0) {
            try {
                // A null stream or null data skips the write but is still reported as success with
                // code 0.
                if (!(this.val$outputStream == null || data == null)) {
                    this.val$outputStream.write(data);
                }
            } catch (IOException mIOException) {
                Log.e("HiHealthKit", "readFromWearableAidl IOException");
                result = 4;
                a.access$4100(this.this$0, this.val$readCallback, result, HiHealthError.getErrorMessage(result));
                return;
            }
            this.val$readCallback.onResult(0, deviceId);
            return;
        }
        this.val$readCallback.onResult(errorCode, deviceId);
    }
}

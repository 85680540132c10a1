/*
 * Passes the service's code and string straight to the ResultCallback. The code is not filtered
 * through filterResultCode.
 */
package com.huawei.hihealth;

import com.huawei.hihealth.listener.ResultCallback;

class a$52 extends ICommonCallback.Stub {
    final ResultCallback val$callback;
    final a this$0;

    a$52(a this$0, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$callback = resultCallback;
    }

    @Override
    public void onResult(int errorCode, String data) {
        this.val$callback.onResult(errorCode, data);
    }
}

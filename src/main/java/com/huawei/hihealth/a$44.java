/*
 * Completes an authorization request. On code 0 with a String under "flag", that flag is parsed as
 * an int request id and given to a.access$3400. In every case the listener then gets the filtered
 * code and its message.
 */
package com.huawei.hihealth;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.auth.IAuthorizationListener;

import java.util.Map;

class a$44 extends IBaseCallback.Stub {
    final IAuthorizationListener val$listener;
    final a this$0;

    a$44(a this$0, IAuthorizationListener iAuthorizationListener) {
        this.this$0 = this$0;
        this.val$listener = iAuthorizationListener;
    }

    @Override
    public void onResult(int errorCode, Map maoData) {
        if (errorCode == 0 && maoData != null && (maoData.get("flag") instanceof String)) {
            // A flag that is not a number makes parseInt throw NumberFormatException, and then the
            // listener is not called.
            int requestId = Integer.parseInt((String) maoData.get("flag"));
            a.access$3400(this.this$0, requestId);
        }
        int result = HiHealthError.filterResultCode(errorCode);
        this.val$listener.onResult(result, HiHealthError.getErrorMessage(result));
    }
}

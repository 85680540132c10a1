/*
 * Delivers the result of an authorization list query to an IAuthorizationListener. Code 0 with a
 * non-null list passes the list itself. Any other code, or a null list, yields the filtered code
 * and its error message.
 */
package com.huawei.hihealth;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.auth.IAuthorizationListener;

import java.util.List;

class a$55 extends IDataOperateListener.Stub {
    final IAuthorizationListener val$listener;
    final a this$0;

    a$55(a this$0, IAuthorizationListener iAuthorizationListener) {
        this.this$0 = this$0;
        this.val$listener = iAuthorizationListener;
    }

    @Override
    public void onResult(int errorCode, List aclList) {
        if (errorCode != 0 || aclList == null) {
            int result = HiHealthError.filterResultCode(errorCode);
            this.val$listener.onResult(result, HiHealthError.getErrorMessage(result));
            return;
        }
        this.val$listener.onResult(0, aclList);
    }
}

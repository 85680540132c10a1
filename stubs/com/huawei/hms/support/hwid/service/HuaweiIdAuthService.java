// Stand-in for HUAWEI ID's sign-in service: silent sign-in answers as the host set it.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.hihealth.HiHealthStatusCodes;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.standin.HuaweiStandIn;

public class HuaweiIdAuthService {
    private final String scopes;

    public HuaweiIdAuthService(HuaweiIdAuthParams params) {
        this.scopes = params.getScopeList().toString();
    }

    public Task<AuthHuaweiId> silentSignIn() {
        HuaweiStandIn.requests().add("silentSignIn " + scopes);
        if (HuaweiStandIn.signedIn()) {
            return Task.done(new AuthHuaweiId());
        }
        return Task.failed(new ApiException(HiHealthStatusCodes.NOT_SIGNED_IN));
    }

    public Intent getSignInIntent() {
        HuaweiStandIn.requests().add("signInIntent " + scopes);
        return new Intent(HuaweiStandIn.ACTION_SIGN_IN);
    }
}

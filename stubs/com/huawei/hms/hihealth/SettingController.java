// Stand-in for HMS Health Kit's setting controller: authorization intents and the Health app's data-sharing switch.
package com.huawei.hms.hihealth;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hihealth.result.HealthKitAuthResult;
import com.huawei.standin.HuaweiStandIn;

public class SettingController {
    public Intent requestAuthorizationIntent(String[] scopes, boolean enableHealthAuth) {
        HuaweiStandIn.requests().add("authorizationIntent " + String.join(" ", scopes));
        return new Intent(HuaweiStandIn.ACTION_AUTHORIZE);
    }

    // Null for no intent; success only for an intent from HuaweiStandIn.resultIntent().
    public HealthKitAuthResult parseHealthKitAuthResultFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        return new HealthKitAuthResult(
                HuaweiStandIn.isResult(data) ? HiHealthStatusCodes.SUCCESS : HiHealthStatusCodes.NOT_AUTHORIZED);
    }

    public Task<Boolean> getHealthAppAuthorization() {
        HuaweiStandIn.requests().add("healthAppAuthorization");
        return Task.done(HuaweiStandIn.authorized());
    }
}

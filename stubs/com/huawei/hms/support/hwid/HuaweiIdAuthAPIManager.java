// Stand-in for HUAWEI ID's API manager: parses the sign-in screen's result.
package com.huawei.hms.support.hwid;

import android.content.Intent;

import com.huawei.hms.hihealth.HiHealthStatusCodes;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.standin.HuaweiStandIn;

public final class HuaweiIdAuthAPIManager {
    private HuaweiIdAuthAPIManager() {
    }

    public static final class HuaweiIdAuthAPIService {
        private HuaweiIdAuthAPIService() {
        }

        // Success only for an intent from HuaweiStandIn.resultIntent(); never null.
        public static HuaweiIdAuthResult parseHuaweiIdFromIntent(Intent data) {
            return new HuaweiIdAuthResult(
                    HuaweiStandIn.isResult(data) ? HiHealthStatusCodes.SUCCESS : HiHealthStatusCodes.NOT_SIGNED_IN);
        }
    }
}

// Stand-in for HMS Health Kit's entry point: hands out the stand-in controllers.
package com.huawei.hms.hihealth;

import android.content.Context;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public final class HuaweiHiHealth {
    private HuaweiHiHealth() {
    }

    public static DataController getDataController(Context context) {
        return new DataController();
    }

    /**
     * The account is ignored here, though the kit's controller acts for that signed-in account.
     */
    public static DataController getDataController(Context context, AuthHuaweiId authHuaweiId) {
        return new DataController();
    }

    public static SettingController getSettingController(Context context) {
        return new SettingController();
    }

    public static SettingController getSettingController(Context context, AuthHuaweiId authHuaweiId) {
        return new SettingController();
    }

    public static HealthRecordController getHealthRecordController(Context context) {
        return new HealthRecordController();
    }
}

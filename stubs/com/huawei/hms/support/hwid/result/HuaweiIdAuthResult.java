// Stand-in for HUAWEI ID's sign-in result; status 0 is success.
package com.huawei.hms.support.hwid.result;

public class HuaweiIdAuthResult {
    private final int status;

    public HuaweiIdAuthResult(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return status == 0;
    }
}

// Stand-in for HMS Health Kit's status codes: the codes the stand-in answers with, and their messages.
package com.huawei.hms.hihealth;

public final class HiHealthStatusCodes {
    public static final int SUCCESS = 0;
    public static final int NOT_SIGNED_IN = 1;
    public static final int NOT_AUTHORIZED = 2;

    private HiHealthStatusCodes() {
    }

    public static String getStatusCodeMessage(int code) {
        switch (code) {
            case SUCCESS:
                return "success";
            case NOT_SIGNED_IN:
                return "not signed in";
            case NOT_AUTHORIZED:
                return "not authorized";
            default:
                return "unknown status " + code;
        }
    }
}

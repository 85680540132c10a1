// Stand-in for HiHealth Kit's error codes: the codes the stand-in device answers with, and their messages.
package com.huawei.hihealth.error;

public final class HiHealthError {
    public static final int SUCCESS = 0;
    public static final int FAILED = 1;
    public static final int NO_DEVICE = 2;
    public static final int NO_DATA = 3;
    public static final int IO_ERROR = 4;
    public static final int READ_FAILED = 5;
    public static final int NO_PERMISSION = 6;

    private static final String[] MESSAGES = {
            "success", "failed", "device not connected", "no data", "input/output error", "reading failed",
            "no permission"};

    private HiHealthError() {
    }

    // Known codes pass unchanged; any other code becomes FAILED.
    public static int filterResultCode(int code) {
        return code >= 0 && code < MESSAGES.length ? code : FAILED;
    }

    public static String getErrorMessage(int code) {
        return MESSAGES[filterResultCode(code)];
    }
}

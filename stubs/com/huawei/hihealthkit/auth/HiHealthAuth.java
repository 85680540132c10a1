// Stand-in for HiHealth Kit's authorization entry point; goes through class a and relay a$44.
package com.huawei.hihealthkit.auth;

import android.content.Context;

import com.huawei.hihealth.a;

public final class HiHealthAuth {
    private HiHealthAuth() {
    }

    public static void requestAuthorization(Context context, int[] read, int[] write, IAuthorizationListener listener) {
        a.get().requestAuthorization(read, write, listener);
    }
}

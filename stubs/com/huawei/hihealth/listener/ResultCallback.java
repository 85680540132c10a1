// Stand-in for HiHealth Kit's result callback.
package com.huawei.hihealth.listener;

public interface ResultCallback {
    void onResult(int resultCode, Object data);
}

// Stand-in for HiHealth Kit's real-time listener (start/stop result, then JSON readings).
package com.huawei.hihealthkit.data.store;

public interface HiRealTimeListener {
    void onResult(int resultCode);

    void onChange(int resultCode, String value);
}

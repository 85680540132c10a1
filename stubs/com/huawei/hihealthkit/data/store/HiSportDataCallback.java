// Stand-in for HiHealth Kit's sport data callback (used by relays a$56, a$57).
package com.huawei.hihealthkit.data.store;

import android.os.Bundle;

public interface HiSportDataCallback {
    void onResult(int resultCode);

    void onDataChanged(int sportState, Bundle sportData);
}

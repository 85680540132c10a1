// Stand-in for the HiHealth callback interface ISportDataCallback (plain Java, no binder); the relays a$NN extend its Stub.
package com.huawei.hihealth;

import android.os.Bundle;

public interface ISportDataCallback {
    void onDataChanged(int sportState, Bundle sportData);

    void onResult(int errorCode);

    abstract class Stub implements ISportDataCallback {
    }
}

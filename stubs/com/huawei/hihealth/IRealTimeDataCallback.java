// Stand-in for the HiHealth callback interface IRealTimeDataCallback (plain Java, no binder); the relays a$NN extend its Stub.
package com.huawei.hihealth;

public interface IRealTimeDataCallback {
    void onChange(int errorCode, String data);

    void onResult(int errorCode);

    abstract class Stub implements IRealTimeDataCallback {
    }
}

// Stand-in for the HiHealth callback interface IReadCallback (plain Java, no binder); the relays a$NN extend its Stub.
package com.huawei.hihealth;

public interface IReadCallback {
    void onResult(int errorCode, String deviceId, byte[] data);

    abstract class Stub implements IReadCallback {
    }
}

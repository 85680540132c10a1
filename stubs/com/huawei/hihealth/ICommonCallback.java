// Stand-in for the HiHealth callback interface ICommonCallback (plain Java, no binder); the relays a$NN extend its Stub.
package com.huawei.hihealth;

public interface ICommonCallback {
    void onResult(int errorCode, String data);

    abstract class Stub implements ICommonCallback {
    }
}

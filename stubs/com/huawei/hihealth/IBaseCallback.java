// Stand-in for the HiHealth callback interface IBaseCallback (plain Java, no binder); the relays a$NN extend its Stub.
package com.huawei.hihealth;

import java.util.Map;

public interface IBaseCallback {
    void onResult(int errorCode, Map data);

    abstract class Stub implements IBaseCallback {
    }
}

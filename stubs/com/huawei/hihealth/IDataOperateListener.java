// Stand-in for the HiHealth callback interface IDataOperateListener (plain Java, no binder); the relays a$NN extend its Stub.
package com.huawei.hihealth;

import java.util.List;

public interface IDataOperateListener {
    void onResult(int errorCode, List strings);

    abstract class Stub implements IDataOperateListener {
    }
}

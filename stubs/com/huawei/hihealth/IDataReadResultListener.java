// Stand-in for the HiHealth callback interface IDataReadResultListener (plain Java, no binder); the relays a$NN extend its Stub.
package com.huawei.hihealth;

import java.util.List;

public interface IDataReadResultListener {
    void onResult(List kitDataList, int errorCode, int resultType);

    abstract class Stub implements IDataReadResultListener {
    }
}

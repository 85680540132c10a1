// Stand-in for the HiHealth callback interface ICommonListener (plain Java, no binder); the relays a$NN extend its Stub.
package com.huawei.hihealth;

import java.util.List;

public interface ICommonListener {
    void onSuccess(int errorCode, List data);

    void onFailure(int errorCode, List data);

    abstract class Stub implements ICommonListener {
    }
}

// Stand-in for HiHealth Kit's authorization listener.
package com.huawei.hihealthkit.auth;

public interface IAuthorizationListener {
    void onResult(int resultCode, Object resultDesc);
}

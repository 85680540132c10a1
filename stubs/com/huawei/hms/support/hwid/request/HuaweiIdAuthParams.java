// Stand-in for HUAWEI ID's sign-in parameters (the scopes asked for).
package com.huawei.hms.support.hwid.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.ArrayList;
import java.util.List;

public class HuaweiIdAuthParams {
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM = new HuaweiIdAuthParams(new ArrayList<>());

    private final List<Scope> scopes;

    HuaweiIdAuthParams(List<Scope> scopes) {
        this.scopes = scopes;
    }

    public List<Scope> getScopeList() {
        return scopes;
    }
}

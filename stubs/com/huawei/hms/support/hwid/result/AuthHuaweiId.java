// Stand-in for HUAWEI ID's signed-in account (carries nothing).
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
}

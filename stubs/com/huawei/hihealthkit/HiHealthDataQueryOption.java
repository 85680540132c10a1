// Stand-in for HiHealth Kit's query option (defaults only).
package com.huawei.hihealthkit;

public class HiHealthDataQueryOption {
}

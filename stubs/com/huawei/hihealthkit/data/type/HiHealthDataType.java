// Stand-in for HiHealth Kit's data type categories.
package com.huawei.hihealthkit.data.type;

public final class HiHealthDataType {
    public enum Category { POINT, SET, SESSION, SEQUENCE }

    private HiHealthDataType() {
    }

    // The stand-in device serves every type as points.
    public static Category getCategory(int type) {
        return Category.POINT;
    }
}

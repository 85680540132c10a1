// Stand-in for HiHealth Kit's internal query: only the sample type is used by the stand-in device.
package com.huawei.hihealth;

import com.huawei.hihealthkit.HiHealthDataQueryOption;

public class HiHealthDataQuery {
    private final int sampleType;

    public HiHealthDataQuery(int sampleType, long startTime, long endTime, HiHealthDataQueryOption option) {
        this.sampleType = sampleType;
    }

    public int getSampleType() {
        return sampleType;
    }
}

// Stand-in for HiHealth Kit's internal query: the sample type and the time range the stand-in device answers for.
package com.huawei.hihealth;

import com.huawei.hihealthkit.HiHealthDataQueryOption;

public class HiHealthDataQuery {
    private final int sampleType;
    private final long startTime;
    private final long endTime;

    public HiHealthDataQuery(int sampleType, long startTime, long endTime, HiHealthDataQueryOption option) {
        this.sampleType = sampleType;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getSampleType() {
        return sampleType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}

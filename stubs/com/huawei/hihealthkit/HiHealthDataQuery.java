// Stand-in for HiHealth Kit's public query (sample type, time range, option).
package com.huawei.hihealthkit;

public class HiHealthDataQuery extends com.huawei.hihealth.HiHealthDataQuery {
    public HiHealthDataQuery(int sampleType, long startTime, long endTime, HiHealthDataQueryOption option) {
        super(sampleType, startTime, endTime, option);
    }
}

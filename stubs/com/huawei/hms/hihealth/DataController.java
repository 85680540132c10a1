// Stand-in for HMS Health Kit's data controller: reads and stores sample points in the stand-in device.
package com.huawei.hms.hihealth;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hihealth.data.DataCollector;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.SamplePoint;
import com.huawei.hms.hihealth.data.SampleSet;
import com.huawei.hms.hihealth.options.ReadOptions;
import com.huawei.hms.hihealth.result.ReadReply;
import com.huawei.standin.HuaweiStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DataController {
    // One sample set per data type asked for, holding the stored points of that type within the time range (maybe none),
    // oldest first; or the failure the host set.
    public Task<ReadReply> read(ReadOptions options) {
        if (HuaweiStandIn.readFailure() != null) {
            return Task.failed(HuaweiStandIn.readFailure());
        }
        List<SampleSet> sampleSets = new ArrayList<>();
        StringBuilder request = new StringBuilder("read");
        for (DataType type : options.getDataTypes()) {
            request.append(' ').append(type.getName());
            SampleSet sampleSet = SampleSet.create(new DataCollector.Builder().setDataType(type).build());
            for (SamplePoint point : HuaweiStandIn.pointsInTimeOrder()) {
                if (point.getDataType() == type && HuaweiStandIn.within(point, options.getStartTime(TimeUnit.MILLISECONDS),
                        options.getEndTime(TimeUnit.MILLISECONDS))) {
                    sampleSet.addSample(point);
                }
            }
            sampleSets.add(sampleSet);
        }
        HuaweiStandIn.requests().add(request.toString());
        return Task.done(new ReadReply(sampleSets));
    }

    public Task<Void> insert(SampleSet sampleSet) {
        HuaweiStandIn.requests().add("insert " + sampleSet.getDataType().getName());
        HuaweiStandIn.inserted().add(sampleSet);
        HuaweiStandIn.points().addAll(sampleSet.getSamplePoints());
        return Task.done(null);
    }
}

// Stand-in for HMS Health Kit's health record controller: adds records to the stand-in device and reads those
// of the asked type within the asked time interval.
package com.huawei.hms.hihealth;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.HealthRecord;
import com.huawei.hms.hihealth.options.HealthRecordInsertOptions;
import com.huawei.hms.hihealth.options.HealthRecordReadOptions;
import com.huawei.hms.hihealth.result.HealthRecordReply;
import com.huawei.standin.HuaweiStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HealthRecordController {
    public Task<String> addHealthRecord(HealthRecordInsertOptions options) {
        HealthRecord record = options.getHealthRecord();
        HuaweiStandIn.requests().add("addHealthRecord " + record.getDataCollector().getDataType().getName());
        HuaweiStandIn.records().add(record);
        return Task.done(record.getHealthRecordId());
    }

    public Task<HealthRecordReply> getHealthRecord(HealthRecordReadOptions options) {
        DataType type = options.getDataType();
        HuaweiStandIn.requests().add("getHealthRecord " + (type == null ? "all" : type.getName()));
        List<HealthRecord> found = new ArrayList<>();
        for (HealthRecord record : HuaweiStandIn.records()) {
            if ((type == null || record.getDataCollector().getDataType() == type)
                    && HuaweiStandIn.within(record.getStartTime(TimeUnit.MILLISECONDS), record.getEndTime(TimeUnit.MILLISECONDS),
                    options.getStartTime(TimeUnit.MILLISECONDS), options.getEndTime(TimeUnit.MILLISECONDS))) {
                found.add(record);
            }
        }
        return Task.done(new HealthRecordReply(found));
    }
}

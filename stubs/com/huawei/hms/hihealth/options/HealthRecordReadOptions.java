// Stand-in for HMS Health Kit's health record read options; the stand-in device reads all apps' records
// of the given type within the time interval.
package com.huawei.hms.hihealth.options;

import com.huawei.hms.hihealth.data.DataType;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HealthRecordReadOptions {
    private final DataType dataType;
    private final long startMillis;
    private final long endMillis;

    private HealthRecordReadOptions(DataType dataType, long startMillis, long endMillis) {
        this.dataType = dataType;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    // Null when no type was given: every record is read.
    public DataType getDataType() {
        return dataType;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public static class Builder {
        private DataType dataType;
        private long startMillis;
        private long endMillis;

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public Builder readHealthRecordsFromAllApps() {
            return this;
        }

        public Builder readByDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setSubDataTypeList(List<DataType> subDataTypes) {
            return this;
        }

        public HealthRecordReadOptions build() {
            return new HealthRecordReadOptions(dataType, startMillis, endMillis);
        }
    }
}

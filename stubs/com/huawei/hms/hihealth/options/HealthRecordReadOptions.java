// Stand-in for HMS Health Kit's health record read options; the stand-in device reads all apps' records
// of the given type and does not apply the time range.
package com.huawei.hms.hihealth.options;

import com.huawei.hms.hihealth.data.DataType;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HealthRecordReadOptions {
    private final DataType dataType;

    private HealthRecordReadOptions(DataType dataType) {
        this.dataType = dataType;
    }

    // Null when no type was given: every record is read.
    public DataType getDataType() {
        return dataType;
    }

    public static class Builder {
        private DataType dataType;

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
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
            return new HealthRecordReadOptions(dataType);
        }
    }
}

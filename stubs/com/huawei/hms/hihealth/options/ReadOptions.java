// Stand-in for HMS Health Kit's read options (data types and time range).
package com.huawei.hms.hihealth.options;

import com.huawei.hms.hihealth.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReadOptions {
    private final List<DataType> dataTypes;

    private ReadOptions(List<DataType> dataTypes) {
        this.dataTypes = dataTypes;
    }

    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    public static class Builder {
        private final List<DataType> dataTypes = new ArrayList<>();

        public Builder read(DataType dataType) {
            dataTypes.add(dataType);
            return this;
        }

        // The stand-in device does not apply the time range.
        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            return this;
        }

        public ReadOptions build() {
            return new ReadOptions(dataTypes);
        }
    }
}

// Stand-in for HMS Health Kit's data collector (data type, package, stream name).
package com.huawei.hms.hihealth.data;

import android.content.Context;

public class DataCollector {
    private final DataType dataType;
    private final String packageName;
    private final String streamName;

    private DataCollector(Builder builder) {
        this.dataType = builder.dataType;
        this.packageName = builder.packageName;
        this.streamName = builder.streamName;
    }

    public DataType getDataType() {
        return dataType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDataStreamId() {
        return dataType.getName() + ":" + packageName + ":" + streamName;
    }

    public static class Builder {
        private DataType dataType;
        private String packageName;
        private String streamName;

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        /**
         * The generate type is dropped here, while the kit's collector stores it.
         */
        public Builder setDataGenerateType(int generateType) {
            return this;
        }

        public Builder setPackageName(Context context) {
            this.packageName = context.getPackageName();
            return this;
        }

        public Builder setDataStreamName(String streamName) {
            this.streamName = streamName;
            return this;
        }

        public DataCollector build() {
            return new DataCollector(this);
        }
    }
}

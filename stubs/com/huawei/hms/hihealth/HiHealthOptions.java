// Stand-in for HMS Health Kit's options (the data types asked for are not used).
package com.huawei.hms.hihealth;

import com.huawei.hms.hihealth.data.DataType;

public class HiHealthOptions {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder addDataType(DataType dataType, int access) {
            return this;
        }

        public HiHealthOptions build() {
            return new HiHealthOptions();
        }
    }
}

// Stand-in for HMS Health Kit's health record insert options.
package com.huawei.hms.hihealth.options;

import com.huawei.hms.hihealth.data.HealthRecord;

public class HealthRecordInsertOptions {
    private final HealthRecord healthRecord;

    private HealthRecordInsertOptions(HealthRecord healthRecord) {
        this.healthRecord = healthRecord;
    }

    public HealthRecord getHealthRecord() {
        return healthRecord;
    }

    public static class Builder {
        private HealthRecord healthRecord;

        public Builder setHealthRecord(HealthRecord healthRecord) {
            this.healthRecord = healthRecord;
            return this;
        }

        public HealthRecordInsertOptions build() {
            return new HealthRecordInsertOptions(healthRecord);
        }
    }
}

// Stand-in for HMS Health Kit's health record; its id is made when it is built.
package com.huawei.hms.hihealth.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class HealthRecord {
    private final String healthRecordId = UUID.randomUUID().toString();
    private final DataCollector dataCollector;
    private final long startMillis;
    private final long endMillis;
    private final Map<String, Value> fieldValues;
    private final List<SamplePoint> subDataSummary;
    private final List<SampleSet> subDataDetails;

    private HealthRecord(Builder builder) {
        this.dataCollector = builder.dataCollector;
        this.startMillis = builder.startMillis;
        this.endMillis = builder.endMillis;
        this.fieldValues = builder.fieldValues;
        this.subDataSummary = builder.subDataSummary;
        this.subDataDetails = builder.subDataDetails;
    }

    public String getHealthRecordId() {
        return healthRecordId;
    }

    public DataCollector getDataCollector() {
        return dataCollector;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Always null here; the kit returns the metadata the record was built with.
     */
    public String getMetadata() {
        return null;
    }

    public Map<String, Value> getFieldValues() {
        return fieldValues;
    }

    public List<SamplePoint> getSubDataSummary() {
        return subDataSummary;
    }

    public List<SampleSet> getSubDataDetails() {
        return subDataDetails;
    }

    public static class Builder {
        private final DataCollector dataCollector;
        private final Map<String, Value> fieldValues = new LinkedHashMap<>();
        private List<SamplePoint> subDataSummary = new ArrayList<>();
        private List<SampleSet> subDataDetails = new ArrayList<>();
        private long startMillis;
        private long endMillis;

        public Builder(DataCollector dataCollector) {
            this.dataCollector = dataCollector;
        }

        public Builder setSubDataSummary(List<SamplePoint> subDataSummary) {
            this.subDataSummary = subDataSummary;
            return this;
        }

        public Builder setSubDataDetails(List<SampleSet> subDataDetails) {
            this.subDataDetails = subDataDetails;
            return this;
        }

        public Builder setStartTime(long time, TimeUnit unit) {
            this.startMillis = unit.toMillis(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit unit) {
            this.endMillis = unit.toMillis(time);
            return this;
        }

        public Builder setFieldValue(Field field, double value) {
            Value v = new Value(field);
            v.setDoubleValue(value);
            fieldValues.put(field.toString(), v);
            return this;
        }

        public HealthRecord build() {
            return new HealthRecord(this);
        }
    }
}

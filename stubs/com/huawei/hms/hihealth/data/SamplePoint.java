// Stand-in for HMS Health Kit's sample point: a time interval and field values.
package com.huawei.hms.hihealth.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SamplePoint {
    private final DataCollector dataCollector;
    private final Map<Field, Value> values = new LinkedHashMap<>();
    private long startMillis;
    private long endMillis;

    private SamplePoint(DataCollector dataCollector) {
        this.dataCollector = dataCollector;
    }

    /**
     * Times are stored in milliseconds, dropping finer units, whereas Health Kit keeps
     * nanoseconds.
     */
    public SamplePoint setTimeInterval(long start, long end, TimeUnit unit) {
        this.startMillis = unit.toMillis(start);
        this.endMillis = unit.toMillis(end);
        return this;
    }

    public DataType getDataType() {
        return dataCollector.getDataType();
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public Value getFieldValue(Field field) {
        return values.computeIfAbsent(field, Value::new);
    }

    // Keyed by Field.toString(), e.g. "bpm(f)".
    public Map<String, Value> getFieldValues() {
        Map<String, Value> byName = new LinkedHashMap<>();
        values.forEach((field, value) -> byName.put(field.toString(), value));
        return byName;
    }

    public static class Builder {
        private final DataCollector dataCollector;

        public Builder(DataCollector dataCollector) {
            this.dataCollector = dataCollector;
        }

        /**
         * This builder takes only the collector, with no time or field setters.
         */
        public SamplePoint build() {
            return new SamplePoint(dataCollector);
        }
    }
}

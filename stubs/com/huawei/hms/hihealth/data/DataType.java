// Stand-in for HMS Health Kit's data type: a name and its fields.
package com.huawei.hms.hihealth.data;

import java.util.Arrays;
import java.util.List;

public class DataType {
    public static final DataType DT_INSTANTANEOUS_HEART_RATE = new DataType("heart_rate", Field.FIELD_BPM);
    public static final DataType DT_CONTINUOUS_STEPS_DELTA = new DataType("steps_delta", Field.FIELD_STEPS_DELTA);
    /**
     * These two carry no fields here, so getFields() is empty; the kit's types list their fields.
     */
    public static final DataType DT_CONTINUOUS_CALORIES_BURNT = new DataType("calories_burnt");
    public static final DataType DT_INSTANTANEOUS_HEIGHT = new DataType("height");
    public static final DataType POLYMERIZE_CONTINUOUS_HEART_RATE_STATISTICS =
            new DataType("heart_rate_statistics", Field.FIELD_AVG, Field.FIELD_MAX, Field.FIELD_MIN);

    private final String name;
    private final List<Field> fields;

    DataType(String name, Field... fields) {
        this.name = name;
        this.fields = Arrays.asList(fields);
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }
}

// Stand-in for HMS Health Kit's health data types.
package com.huawei.hms.hihealth.data;

/**
 * Only two of Health Kit's data types are here.
 */
public final class HealthDataTypes {
    public static final DataType DT_INSTANTANEOUS_SPO2 = new DataType("spo2", HealthFields.FIELD_SPO2);
    public static final DataType DT_HEALTH_RECORD_BRADYCARDIA = new DataType("bradycardia",
            HealthFields.FIELD_THRESHOLD, HealthFields.FIELD_AVG_HEART_RATE, HealthFields.FIELD_MAX_HEART_RATE,
            HealthFields.FIELD_MIN_HEART_RATE);

    private HealthDataTypes() {
    }
}

// Stand-in for HMS Health Kit's health fields.
package com.huawei.hms.hihealth.data;

/**
 * Only five of Health Kit's health fields are here.
 */
public final class HealthFields {
    public static final Field FIELD_SPO2 = new Field("spo2", false);
    public static final Field FIELD_THRESHOLD = new Field("threshold", false);
    public static final Field FIELD_AVG_HEART_RATE = new Field("avg_heart_rate", false);
    public static final Field FIELD_MAX_HEART_RATE = new Field("max_heart_rate", false);
    public static final Field FIELD_MIN_HEART_RATE = new Field("min_heart_rate", false);

    private HealthFields() {
    }
}

// Stand-in for HMS Health Kit's field value; prints as an int for int fields, "null" while unset.
package com.huawei.hms.hihealth.data;

public class Value {
    private final Field field;
    private Double value;

    Value(Field field) {
        this.field = field;
    }

    public void setDoubleValue(double value) {
        this.value = value;
    }

    public void setIntValue(int value) {
        this.value = (double) value;
    }

    public double asDoubleValue() {
        return value == null ? 0 : value;
    }

    @Override
    public String toString() {
        if (value == null) {
            return "null";
        }
        return field.isInteger() ? String.valueOf(value.intValue()) : String.valueOf(value);
    }
}

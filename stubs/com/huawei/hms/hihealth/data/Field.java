// Stand-in for HMS Health Kit's field; toString gives "name(i)" or "name(f)" (int or float).
package com.huawei.hms.hihealth.data;

public class Field {
    public static final Field FIELD_BPM = new Field("bpm", false);
    public static final Field FIELD_AVG = new Field("avg", false);
    public static final Field FIELD_MAX = new Field("max", false);
    public static final Field FIELD_MIN = new Field("min", false);
    public static final Field FIELD_STEPS_DELTA = new Field("steps_delta", true);

    private final String name;
    /**
     * A plain int-or-float flag stands in for Health Kit's format code.
     */
    private final boolean integer;

    Field(String name, boolean integer) {
        this.name = name;
        this.integer = integer;
    }

    public String getName() {
        return name;
    }

    boolean isInteger() {
        return integer;
    }

    @Override
    public String toString() {
        return name + (integer ? "(i)" : "(f)");
    }
}

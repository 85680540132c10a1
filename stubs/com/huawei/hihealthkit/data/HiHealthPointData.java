// Stand-in for HiHealth Kit's point record, built by the stand-in device from the points the host gave.
package com.huawei.hihealthkit.data;

public class HiHealthPointData {
    private final int type;
    private final long startTime;
    private final long endTime;
    private final double value;

    public HiHealthPointData(int type, long startTime, long endTime, double value) {
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getValue() {
        return (int) value;
    }

    public double getDoubleValue() {
        return value;
    }
}

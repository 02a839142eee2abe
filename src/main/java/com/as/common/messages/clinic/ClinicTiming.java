package com.as.common.messages.clinic;

import java.io.Serializable;

/** A doctor's sitting: from day to day, from period to period, start to end time (HHmm). */
public class ClinicTiming implements Serializable {
    private static final long serialVersionUID = 1L;

    private String label;
    private int fromDay;
    private int toDay;
    private int fromPeriod;
    private int toPeriod;
    private long startTime;
    private long endTime;

    public final String getLabel() { return label; }
    public final int getFromDay() { return fromDay; }
    public final int getToDay() { return toDay; }
    public final int getFromPeriod() { return fromPeriod; }
    public final int getToPeriod() { return toPeriod; }
    public final long getStartTime() { return startTime; }
    public final long getEndTime() { return endTime; }
}

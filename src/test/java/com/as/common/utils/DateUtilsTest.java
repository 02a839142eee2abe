/*
 * Pins the behaviour of the date and time helpers: adding day units across a year end, parsing
 * text with a month name, normalizing and comparing hour-minute values, and turning time zones
 * into labels and back.
 */
package com.as.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import org.junit.jupiter.api.Test;

class DateUtilsTest {

    @Test
    void datesAddAcrossTheYearAndTextParses() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy");
        // Ten "D" units added on the 26th of December roll into January: 26 + 10 = 36, and 36 − 31
        // = the 5th of the next year.
        assertEquals("05-01-2025", f.format(DateUtils.addUnits(f.parse("26-12-2024"), 10, "D")));
        assertEquals("01-03-2024", f.format(DateUtils.parseDateTime("01-Mar-2024")));
        // Text that does not match the expected day, month-name and year form gives null instead
        // of throwing.
        assertNull(DateUtils.parseDateTime("2024-03-01"));
        // Comparing a date with null gives 1, which the assertion turns into 2 by adding 1.
        assertEquals(2, DateUtils.compareDatesIgnoringTime(f.parse("01-03-2024"), null) + 1);
    }

    @Test
    void timesAreNormalized() {
        // Hour and minute are each padded to two digits.
        assertEquals("09:05", DateUtils.formatTimeString("9:5"));
        assertEquals(930, DateUtils.parseHhMmAsLong("930"));
        // The values are read as hhmm, not plain numbers: from 9:00 to 10:30 is 90 minutes,
        // although 1030 − 900 = 130.
        assertEquals(90, DateUtils.minutesBetweenValues(900, 1030));
        // Noon counts as PM, so 12:30 keeps its hour and gains the PM suffix.
        assertEquals("12:30 PM", DateUtils.toAmPm("12:30"));
    }

    @Test
    void timeZonesAreLabelledAndReadBack() {
        TimeZone kolkata = TimeZone.getTimeZone("Asia/Kolkata");
        assertEquals("(GMT+5:30) Asia/Kolkata", DateUtils.formatTimeZone(kolkata));
        assertEquals(kolkata.getID(), DateUtils.timeZoneFromLabel("(GMT+5:30) Asia/Kolkata").getID());
        // A label whose zone ID is unknown falls back to the GMT zone.
        assertEquals("GMT", DateUtils.timeZoneFromLabel("(GMT+0:00) Nowhere/Place").getID());
    }
}

/*
 * Holds the hourly file-name format and the time of the write that last opened a log file;
 * LoganThread reads and updates both.
 */
package com.oplus.log.core;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class HourWindow {
    final SimpleDateFormat hourFormat;
    Calendar lastCalendar;

    HourWindow() {
        hourFormat = new SimpleDateFormat("yyyy_MM_dd_HH", Locale.getDefault());
    }
}

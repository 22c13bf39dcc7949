package com.prisalin.sdk.datepicker;

/**
 * Placeholder for a Jalali calendar. DatePicker creates one but reads nothing from it; its years
 * come from the Gregorian year minus 622.
 */
public class JalaliCalendar {
}

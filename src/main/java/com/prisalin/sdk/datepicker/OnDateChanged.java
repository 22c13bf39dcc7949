/*
 * Receives the year and the zero-padded month that DatePicker's confirm button reports.
 */
package com.prisalin.sdk.datepicker;

public interface OnDateChanged {
    void dataChanged(String year, String month);
}

package com.quanerex.android.andesui.datepicker2.util;

/**
 * Marker interface without members.
 */
public interface AndesDatePickerMarker {
}

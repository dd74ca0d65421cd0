/*
 * Callback with a single no-argument, no-result action, onAction.
 */
package com.quanerex.android.andesui.datepicker2.util;

public interface DatePickerCallback {

    void onAction();
}

/*
 * Contract for supplying a map of header names to values, given a Context.
 */
package com.quanerex.android.pdfviewer.downloadmanager;

import android.content.Context;

import java.util.Map;

public interface RequestConfiguration {

    Map<String, String> headers(Context context);

}

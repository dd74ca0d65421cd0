package com.quanerex.android.analytics;

import android.content.Context;

/**
 * The object that the web container adds to a page as its "AnalyticsCallback" JavaScript
 * interface, beside the Melidata one.
 */
public class AnalyticsWebAppInterface {

    public AnalyticsWebAppInterface(Context context) {
    }
}

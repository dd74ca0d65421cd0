package com.quanerex.android.configuration.manager;

import android.content.Context;

/**
 * One step of the application's set-up. ConfigurationManager runs every step once, lowest
 * priority first.
 */
public interface Configurable {

    void configure(Context context);

    int getPriority();
}

/*
 * Contract for building a FloxRenderConfig from a context and the intent that launched the screen.
 */
package com.quanerex.android.addresses.core.presentation.floxrender.renderconfig;

import android.content.Context;
import android.content.Intent;

import com.quanerex.android.addresses.core.presentation.floxrender.FloxRenderConfig;

public interface FloxRenderFactory {
    FloxRenderConfig create(Context context, Intent intent);
}

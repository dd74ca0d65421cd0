/*
 * Holds no state; its constructor, register and unregister have empty bodies and do nothing.
 */
package com.tortadex.driver.util;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ConfigurationVariantsHelper {
    public ConfigurationVariantsHelper(@NonNull Context context) {
    }

    public final void register() {
    }

    public final void unregister() {
    }
}

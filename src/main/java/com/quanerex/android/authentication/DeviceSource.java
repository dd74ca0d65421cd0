/*
 * Supplies a device profile as a Gson JsonObject and a device id, both obtained from a Context.
 */
package com.quanerex.android.authentication;

import android.content.Context;

public interface DeviceSource {

    com.google.gson.JsonObject getDeviceProfile(final Context context);

    String getDeviceId(final Context context);
}

/*
 * Holds two private bounds for a random id, 1 and 16.
 */
package com.quanerex.android.devices_sdk.devices;

public final class AndroidIdProviderKt {
    private static final int RANDOM_ID_START = 1;
    private static final int RANDOM_ID_END = 16;
}

/*
 * Formats the device's current offset from UTC, taken from the default time zone at this instant,
 * as a sign, two-digit hours, a colon and two-digit minutes, passing the four parts to
 * CameraOptionsHelper.concatFourStrings.
 */
package com.quanerex.android.devices_sdk.devices.features;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import unnamed.CameraOptionsHelper;

public final class TimezoneOffsetFeature {

    /**
     * Retrieves the timezone offset.
     * String format is "+HH:MM" or "-HH:MM"
     */
    public final String getTimezoneOffset() {
        int offset = getOffsetMillis$devices_release();
        String sign = offset < 0 ? "-" : "+";
        offset = Math.abs(offset);
        int hours = (int) TimeUnit.MILLISECONDS.toHours((long) offset);
        // Minutes come from the remainder after whole hours. For example, -12,600,000 ms gives
        // sign "-", hours 3 and minutes 1,800,000 / 60,000 = 30, padded to "03" and "30"; an
        // offset of 0 gets "+".
        int minutes = offset % 3600000 / 60000;
        String stringHours = StringsKt.padStart(String.valueOf(hours), 2, '0');
        String stringMinutes = StringsKt.padStart(String.valueOf(minutes), 2, '0');
        return CameraOptionsHelper.concatFourStrings(sign, stringHours, ":", stringMinutes);
    }

    public final int getOffsetMillis$devices_release() {
        TimeZone timezone = TimeZone.getDefault();
        // Because getOffset is given the current time, it includes any daylight-saving shift in
        // effect now.
        return timezone.getOffset(System.currentTimeMillis());
    }
}

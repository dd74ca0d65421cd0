/*
 * Turns a colon-separated time string into a TimeModel of hour and minute. Parts that do not parse
 * as integers are dropped, and the shared zero TimeModel is returned unless exactly two numbers
 * remain.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class TimeModelParser {
    public final TimeModel parseTime(String time) {
        LandingUtils.checkParameterNotNull(time, "time");
        Iterable iterable = StringsKt.split(time, new String[]{":"}, false, 0);
        ArrayList list = new ArrayList();
        for (Object obj : iterable) {
            Integer integer = StringsKt.toIntOrNull((String) obj);
            if (integer != null) {
                list.add(integer);
            }
        }
        // Exactly two numbers are needed: "09:30" gives TimeModel(9, 30). "9:xx:30" also gives (9,
        // 30), because "xx" is dropped. "9" or "9:30:00" returns the zero value.
        return list.size() == 2 ? new TimeModel(((Number) CollectionsKt.first(list)).intValue(), ((Number) CollectionsKt.last(list)).intValue()) : (TimeModel) TimeModel.getZeroDelegate().getValue();
    }
}

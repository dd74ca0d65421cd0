/*
 * Enumerates the blocker styles that Gson maps from the lowercase JSON names. Each style carries
 * an optional pair of color resource ids, a primary color and a status-bar color.
 */
package com.quanerex.android.remedy.dtos.types;

import com.google.gson.annotations.SerializedName;
import com.tortadex.driver.R;

import java.util.Locale;

public enum BlockerStyleType {
    @SerializedName("default")
    DEFAULT((Integer) null, (Integer) null),
    @SerializedName("success")
    SUCCESS(R.color.remedy_approved_green, R.color.remedy_statusbar_success_green),
    @SerializedName("warning")
    WARNING(R.color.remedy_pending_orange, R.color.remedy_statusbar_warning_orange),
    @SerializedName("danger")
    DANGER(R.color.remedy_rejected_red, R.color.remedy_statusbar_danger_red);
    
    public final Integer primaryColor;
    public final Integer statusColor;

    private BlockerStyleType(Integer num, Integer num2) {
        this.primaryColor = num;
        this.statusColor = num2;
    }

    @Override
    public String toString() {
        // Uses the default locale; for example SUCCESS gives "success", the same as its serialized
        // name.
        String lowerCase = name().toLowerCase(Locale.getDefault());
        return lowerCase;
    }
}

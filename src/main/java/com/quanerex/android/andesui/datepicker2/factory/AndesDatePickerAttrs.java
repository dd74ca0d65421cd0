/*
 * Immutable value holder for a date picker's start-of-week setting plus optional minimum and
 * maximum date strings, with value-based equality, hashing and a debug string. The one-argument
 * constructor leaves both dates null, and the three-argument one stores them as given, null
 * included. equals, hashCode and toString read the same three fields, so two instances with
 * matching fields compare equal and hash alike.
 */
package com.quanerex.android.andesui.datepicker2.factory;

import com.quanerex.android.andesui.datepicker2.startofweek.AndesDatePickerStartOfWeek;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import unnamed.CameraOptionsHelper;

public final class AndesDatePickerAttrs {

    /**
     * Both constructors pass this to LandingUtils.checkParameterNotNull, and hashCode calls its
     * hashCode without a null guard, so it relies on this being set.
     */
    public final AndesDatePickerStartOfWeek startOfWeek;

    public final String minDate;

    public final String maxDate;

    public AndesDatePickerAttrs(AndesDatePickerStartOfWeek andesDatePickerStartOfWeek) {
        LandingUtils.checkParameterNotNull(andesDatePickerStartOfWeek, "andesDatePickerStartOfWeek");
        this.minDate = null;
        this.maxDate = null;
        this.startOfWeek = andesDatePickerStartOfWeek;
    }

    public AndesDatePickerAttrs(AndesDatePickerStartOfWeek andesDatePickerStartOfWeek, String minDate, String maxDate) {
        LandingUtils.checkParameterNotNull(andesDatePickerStartOfWeek, "andesDatePickerStartOfWeek");
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.startOfWeek = andesDatePickerStartOfWeek;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AndesDatePickerAttrs)) {
            return false;
        }
        AndesDatePickerAttrs andesDatePickerAttrs = (AndesDatePickerAttrs) obj;
        // startOfWeek is compared by reference, while the two date strings go through
        // LandingUtils.equalsNullSafe.
        if (this.startOfWeek != andesDatePickerAttrs.startOfWeek || !LandingUtils.equalsNullSafe(this.minDate, andesDatePickerAttrs.minDate) || !LandingUtils.equalsNullSafe(this.maxDate, andesDatePickerAttrs.maxDate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines fields as 31*(31*h(startOfWeek) + h(minDate)) + h(maxDate), with a null date
        // counting as 0 and int overflow wrapping; with both dates null and startOfWeek hashing to
        // 2, the result is 31*62 = 1922.
        int hashCode = this.startOfWeek.hashCode() * 31;
        String str = this.minDate;
        int i = 0;
        int result = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.maxDate;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        AndesDatePickerStartOfWeek andesDatePickerStartOfWeek = this.startOfWeek;
        String str = this.minDate;
        String str2 = this.maxDate;
        return CameraOptionsHelper.appendStrings(new StringBuilder().append("AndesDatePickerAttrs(andesDatePickerStartOfWeek=").append(andesDatePickerStartOfWeek).append(", andesDatePickerMinDate=").append(str).append(", andesDatePickerMaxDate="), str2, ")");
    }
}

/*
 * Immutable pairing of a start-of-week value with a list of days of the week, compared, hashed and
 * printed by those two fields.
 */
package com.quanerex.android.andesui.datepicker2.factory;

import com.quanerex.android.andesui.datepicker2.startofweek.AndesDatePickerStartOfWeek;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

public final class AndesDatePickerConfiguration {

    public final AndesDatePickerStartOfWeek startOfWeek;

    /**
     * Raw List stored as passed, possibly null and not copied here, so later changes to the
     * caller's list show through equals and hashCode.
     */
    public final List listDaysOfWeek;

    public AndesDatePickerConfiguration(AndesDatePickerStartOfWeek andesDatePickerStartOfWeek, List list) {
        LandingUtils.checkParameterNotNull(andesDatePickerStartOfWeek, "andesDatePickerStartOfWeek");
        this.startOfWeek = andesDatePickerStartOfWeek;
        this.listDaysOfWeek = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AndesDatePickerConfiguration)) {
            return false;
        }
        AndesDatePickerConfiguration andesDatePickerConfiguration = (AndesDatePickerConfiguration) obj;
        if (this.startOfWeek != andesDatePickerConfiguration.startOfWeek || !LandingUtils.equalsNullSafe(this.listDaysOfWeek, andesDatePickerConfiguration.listDaysOfWeek)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Gives 31*h(startOfWeek) + h(list), with a null list counting as 0; for example,
        // startOfWeek hashing to 3 with a null list gives 93.
        return (this.listDaysOfWeek == null ? 0 : this.listDaysOfWeek.hashCode()) + (this.startOfWeek.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "AndesDatePickerConfiguration(andesDatePickerStartOfWeek=" + this.startOfWeek + ", listDaysOfWeek=" + this.listDaysOfWeek + ")";
    }
}

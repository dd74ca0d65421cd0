/*
 * Looks up the localized text shown when a motor item has no defined price.
 */
package com.quanerex.android.commons.core.decorators;

import android.content.Context;

import com.tortadex.driver.R;

public final class PriceFormatter {

    public static String getUndefinedPriceForMotorItem(Context context) {
        // Needs a non-null context, because the string comes from its resources.
        return context.getResources().getString(R.string.commons_core_item_list_price_not_defined_motors);
    }
}

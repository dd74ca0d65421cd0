/*
 * One cart entry read from a deeplink request body by Gson, with the JSON keys item_id, quantity
 * and variation_id mapped onto string fields, so quantity is never converted to a number.
 */
package com.quanerex.android.registration.core.deeplink.strategies;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
class CartItem {

    @SerializedName("item_id")
    public String itemId;
    public String quantity;
    @SerializedName("variation_id")
    public String variationId;

    @Override
    public String toString() {
        return "Item{itemId='" + itemId + '\'' +
            ", quantity='" + quantity + '\'' +
            ", variationId='" + variationId + '\'' +
            '}';
    }

}

/*
 * Gson target for a favorite request body, holding only the JSON item_id, which
 * TypedParserStrategy copies into the params when parsing succeeds.
 */
package com.quanerex.android.registration.core.deeplink.strategies;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
class FavoriteParserStrategy$Bookmark {

    @SerializedName("item_id")
    public String itemId;

    @Override
    public String toString() {
        return new StringBuilder()
            .append("Bookmark{itemId='").append(itemId).append('\'')
            .append('}').toString();
    }

}

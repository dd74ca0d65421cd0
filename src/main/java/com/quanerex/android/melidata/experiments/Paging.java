/*
 * Gson model of paging data with a total and a limit, both required by the constructor; only total
 * has a getter.
 */
package com.quanerex.android.melidata.experiments;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public final class Paging {
    @SerializedName("total")
    private final int total;
    @SerializedName("limit")
    private final int limit;

    public final int getTotal() {
        return this.total;
    }

    public Paging(int total, int limit) {
        this.total = total;
        this.limit = limit;
    }

}

package com.quanerex.notificationcenter.mvp.model;

import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * The window of a news page: where it starts, how many it holds at most, and how many news the
 * user has in all.
 */
@Model
public class Paging {

    private int offset;
    private int limit;
    private int total;

    public final int getOffset() {
        return offset;
    }

    public final int getLimit() {
        return limit;
    }

    public final int getTotal() {
        return total;
    }
}

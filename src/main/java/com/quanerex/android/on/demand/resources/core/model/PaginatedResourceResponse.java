package com.quanerex.android.on.demand.resources.core.model;

import java.util.List;

/**
 * One page of the resources search: the resources updated since the asked time, and the link to
 * the last page.
 */
public final class PaginatedResourceResponse {
    public List<Resource> data;
    public Links links;

    public static final class Links {
        public String last;
    }
}

package com.quanerex.android.mlwebkit.page.config.pageinterceptors;

import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.mlwebkit.page.pageconfig.queryparams.PageUriHolder;

/**
 * Runs before the page fragment is created, with the page's query params and behaviours. Declares
 * nothing else: an interceptor that doesn't override intercept only marks the page.
 */
public interface PageInterceptor {
    default void intercept(PageUriHolder queryParams, BehaviourCollection behaviours) {
    }
}

package com.quanerex.android.mlwebkit.page.deafultqueryparams.manager;

import com.quanerex.android.mlwebkit.pagenativeactions.api.NativeLayoutApi;

/**
 * The page's layout API, which declares no members.
 */
public final class QueryParamsManager implements NativeLayoutApi {
}

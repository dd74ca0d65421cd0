/*
 * Gives Gson the full HashMap<SiteId, CountryConfig> type so JSON parses into a SiteId-keyed map
 * rather than an erased raw one.
 */
package com.quanerex.android.commons.core.utils;

import com.google.gson.reflect.TypeToken;
import com.quanerex.android.commons.core.model.CountryConfig;
import com.quanerex.android.commons.core.model.SiteId;

import java.util.HashMap;

class CountryConfigMapTypeToken extends TypeToken<HashMap<SiteId, CountryConfig>> {
    public CountryConfigMapTypeToken() {
    }
}

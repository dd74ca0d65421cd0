package com.quanerex.android.registration.core.deeplink.strategies;

import java.util.HashMap;
import java.util.Map;

/**
 * Parser for request paths that start a normal registration: the fast-track request tells only
 * where the user came from, which is kept as the origin.
 */
public final class OriginParserStrategy implements ParserStrategy {

    public final String origin;

    public OriginParserStrategy(final String origin) {
        this.origin = origin;
    }

    @Override
    public Map<String, String> buildParams(final String path, final String body) {
        final Map<String, String> params = new HashMap<>();
        params.put("origin", origin);
        return params;
    }
}

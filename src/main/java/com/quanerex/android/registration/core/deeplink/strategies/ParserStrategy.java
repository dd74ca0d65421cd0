package com.quanerex.android.registration.core.deeplink.strategies;

import java.util.Map;

/**
 * Strategy used by {@link StrategyRegistry} to classify and parse information coming with the
 * fast-track deeplink request (request_path and request_body). The {@link #buildParams(String,
 * String)} method returns a Map with the configuration params built from that request.
 */
public interface ParserStrategy {

    /**
     * Builds new params for configuration by parsing request path and body of the deeplink.
     *
     * @param path The request path.
     * @param body The request body.
     * @return The map of new configuration params.
     */
    Map<String, String> buildParams(final String path, final String body);

}

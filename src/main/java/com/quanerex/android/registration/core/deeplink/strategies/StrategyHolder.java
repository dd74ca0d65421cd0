package com.quanerex.android.registration.core.deeplink.strategies;

import java.util.regex.Pattern;

/**
 * Pojo class used by {@link StrategyRegistry} to create associations between a pattern and a
 * {@link ParserStrategy}.
 */
public final class StrategyHolder {

    /**
     * ConfigurationParams tests this pattern with matches(). It must therefore cover the whole
     * request path, not just a prefix.
     */
    public Pattern pattern;
    public ParserStrategy strategy;

    /**
     * Builds instance with the given params.
     *
     * @param pattern  Pattern used to classify the given request path.
     * @param strategy Parser strategy used to create configuration params.
     */
    public StrategyHolder(final Pattern pattern, final ParserStrategy strategy) {
        this.pattern = pattern;
        this.strategy = strategy;
    }

    @Override
    public String toString() {
        return "Holder{" +
            "pattern=" + pattern +
            ", strategy=" + strategy +
            '}';
    }

}

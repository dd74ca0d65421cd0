/*
 * Builds an ordered list that pairs request-path regexes with the parser strategy for each
 * fast-track deeplink. ConfigurationParams walks strategyHolders in order and uses the first
 * pattern that matches the whole request path. When none matches, it falls back to
 * OriginParserStrategy. Because matching covers the whole path, "/carts", "/carts/items" and
 * "/carts/items/bulk" never collide even though they share a prefix.
 */
package com.quanerex.android.registration.core.deeplink.strategies;


import java.util.LinkedList;
import java.util.regex.Pattern;

/**
 * Registry to create matches between request paths and their corresponding strategies. This
 * classifies the requests and knows how to create params for configuration of fast-track adapters.
 */
public final class StrategyRegistry {

    public final static Pattern BOOKMARKS_PATTERN =
        Pattern.compile("/users/me/bookmarks");

    /**
     * Matches an id made of M, two capital letters and 2 to 9 digits, as in
     * "/vips/MLA123/questions". TypedParserStrategy reads that id back as the third split segment.
     */
    public final static Pattern QUESTIONS_PATTERN =
        Pattern.compile("/vips/M[A-Z][A-Z][0-9]{2,9}/questions");

    public final static Pattern DENOUNCE_PATTERN =
        Pattern.compile("/items/M[A-Z][A-Z][0-9]{2,9}/denounce/options");

    public final static Pattern CARTS_PATTERN =
        Pattern.compile("/carts");

    public final static Pattern CART_ITEMS_PATTERN =
        Pattern.compile("/carts/items");

    public final static Pattern CART_ITEMS_BULK_PATTERN =
        Pattern.compile("/carts/items/bulk");

    /**
     * At least "/sell/" is needed, so a bare "/sell" path matches nothing here and falls back to
     * the default strategy.
     */
    public final static Pattern SELL_PATTERN =
        Pattern.compile("/sell/.*");

    public final static Pattern QUOTATIONS_PATTERN =
        Pattern.compile("/developments/quotations");

    /**
     * Order matters, because when more than one pattern matches, the earlier holder wins.
     */
    public final LinkedList<StrategyHolder> strategyHolders;

    /**
     * Builds the registry with the initial map of fast-track configurations.
     */
    public StrategyRegistry() {
        this.strategyHolders = new LinkedList<>();
        strategyHolders.add(
            new StrategyHolder(BOOKMARKS_PATTERN, new TypedParserStrategy(1)));
        strategyHolders.add(
            new StrategyHolder(QUESTIONS_PATTERN, new TypedParserStrategy(2)));
        strategyHolders.add(
            new StrategyHolder(DENOUNCE_PATTERN, new OriginParserStrategy("denounce")));
        strategyHolders.add(
            new StrategyHolder(CARTS_PATTERN, new TypedParserStrategy(5)));
        strategyHolders.add(
            new StrategyHolder(CART_ITEMS_PATTERN, new TypedParserStrategy(0)));
        strategyHolders.add(
            new StrategyHolder(CART_ITEMS_BULK_PATTERN, new AddToCartBulkParserStrategy()));
        strategyHolders.add(new StrategyHolder(SELL_PATTERN, new TypedParserStrategy(4)));
        strategyHolders
            .add(new StrategyHolder(QUOTATIONS_PATTERN, new TypedParserStrategy(3)));
    }
}

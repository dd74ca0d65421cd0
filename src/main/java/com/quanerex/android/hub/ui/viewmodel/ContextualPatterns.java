/*
 * Holds the URL path patterns that map paths to a Contextual strategy. The patterns are compiled
 * once in the static block, and each instance builds its own ordered list of rules pairing a
 * pattern with a strategy. Bookmarks map to FAVORITE, question paths to QUESTION, cart paths to
 * CART, sell and checkout paths to SELL and BUY, and denounce and quotation paths to NORMAL.
 */
package com.quanerex.android.hub.ui.viewmodel;

import com.quanerex.android.hub.commons.Contextual;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.LinkedList;
import java.util.regex.Pattern;

public final class ContextualPatterns {
    public static final Pattern BUY_REGEX;
    public static final Pattern CARTS_ITEMS_BULK_REGEX;
    public static final Pattern CARTS_ITEMS_REGEX;
    public static final Pattern CARTS_REGEX;
    public static final Pattern DENOUNCE_REGEX;
    public static final Pattern FAVORITE_REGEX;
    public static final Pattern QUESTION_PRODUCTS_REGEX;
    public static final Pattern QUESTION_REGEX;
    public static final Pattern QUESTION_SERVICES_REGEX;
    public static final Pattern QUESTION_V2_REGEX;
    public static final Pattern QUOTATION_REGEX;
    public static final Pattern SELL_REGEX;
    /**
     * Rules are appended in the constructor's order, and a LinkedList keeps that order. A
     * first-to-last scan therefore meets the general /carts rule before /carts/items and
     * /carts/items/bulk.
     */
    public final LinkedList<ContextualRule> rules = new LinkedList<>();

    static {
        Pattern compile = Pattern.compile("/users/me/bookmarks");
        FAVORITE_REGEX = compile;
        // The item id is "M", two uppercase letters, then 2 to 9 digits. For example,
        // /vips/MAB123/questions fits this pattern.
        Pattern compile2 = Pattern.compile("/vips/M[A-Z][A-Z][0-9]{2,9}/questions");
        QUESTION_REGEX = compile2;
        DENOUNCE_REGEX = Pattern.compile("/items/M[A-Z][A-Z][0-9]{2,9}/denounce/options");
        CARTS_REGEX = Pattern.compile("/carts");
        CARTS_ITEMS_REGEX = Pattern.compile("/carts/items");
        CARTS_ITEMS_BULK_REGEX = Pattern.compile("/carts/items/bulk");
        // No pattern is anchored with ^ or $, so whether a rule must cover the whole path depends
        // on whether matches() or find() is applied. ".*" accepts anything after /sell/, including
        // nothing.
        SELL_REGEX = Pattern.compile("/sell/.*");
        QUOTATION_REGEX = Pattern.compile("/developments/quotations");
        BUY_REGEX = Pattern.compile("/checkout/.*");
        // These newer question paths allow up to 10 digits after the prefix, one more than the
        // /vips and /items patterns.
        QUESTION_V2_REGEX = Pattern.compile("/qadb/question/send/M[A-Z][A-Z][0-9]{2,10}");
        QUESTION_PRODUCTS_REGEX = Pattern.compile("/products/question/M[A-Z][A-Z][0-9]{2,10}");
        // This shares its prefix with QUESTION_PRODUCTS_REGEX. Under find() a /form path also
        // satisfies the products pattern, but both map to QUESTION, so the strategy is the same.
        QUESTION_SERVICES_REGEX = Pattern.compile("/products/question/M[A-Z][A-Z][0-9]{2,10}/form");
    }

    public ContextualPatterns() {
        Pattern pattern = FAVORITE_REGEX;
        LandingUtils.checkNotNullValue(pattern, "FAVORITE_REGEX");
        this.rules.add(new ContextualRule(pattern, Contextual.FAVORITE));
        Pattern pattern2 = QUESTION_REGEX;
        LandingUtils.checkNotNullValue(pattern2, "QUESTION_REGEX");
        // QUESTION, NORMAL and CART are kept in locals because several rules reuse them.
        Contextual contextual = Contextual.QUESTION;
        this.rules.add(new ContextualRule(pattern2, contextual));
        Pattern pattern3 = DENOUNCE_REGEX;
        LandingUtils.checkNotNullValue(pattern3, "DENOUNCE_REGEX");
        // NORMAL is shared by the denounce and quotation rules.
        Contextual contextual2 = Contextual.NORMAL;
        this.rules.add(new ContextualRule(pattern3, contextual2));
        Pattern pattern4 = CARTS_REGEX;
        LandingUtils.checkNotNullValue(pattern4, "CARTS_REGEX");
        // All three cart paths map to CART, so their order among themselves does not change the
        // strategy chosen.
        Contextual contextual3 = Contextual.CART;
        this.rules.add(new ContextualRule(pattern4, contextual3));
        Pattern pattern5 = CARTS_ITEMS_REGEX;
        LandingUtils.checkNotNullValue(pattern5, "CARTS_ITEMS_REGEX");
        this.rules.add(new ContextualRule(pattern5, contextual3));
        Pattern pattern6 = CARTS_ITEMS_BULK_REGEX;
        LandingUtils.checkNotNullValue(pattern6, "CARTS_ITEMS_BULK_REGEX");
        this.rules.add(new ContextualRule(pattern6, contextual3));
        Pattern pattern7 = SELL_REGEX;
        LandingUtils.checkNotNullValue(pattern7, "SELL_REGEX");
        this.rules.add(new ContextualRule(pattern7, Contextual.SELL));
        Pattern pattern8 = QUOTATION_REGEX;
        LandingUtils.checkNotNullValue(pattern8, "QUOTATION_REGEX");
        this.rules.add(new ContextualRule(pattern8, contextual2));
        Pattern pattern9 = BUY_REGEX;
        LandingUtils.checkNotNullValue(pattern9, "BUY_REGEX");
        this.rules.add(new ContextualRule(pattern9, Contextual.BUY));
        Pattern pattern10 = QUESTION_V2_REGEX;
        LandingUtils.checkNotNullValue(pattern10, "QUESTION_V2_REGEX");
        this.rules.add(new ContextualRule(pattern10, contextual));
        Pattern pattern11 = QUESTION_PRODUCTS_REGEX;
        LandingUtils.checkNotNullValue(pattern11, "QUESTION_PRODUCTS_REGEX");
        this.rules.add(new ContextualRule(pattern11, contextual));
        Pattern pattern12 = QUESTION_SERVICES_REGEX;
        LandingUtils.checkNotNullValue(pattern12, "QUESTION_SERVICES_REGEX");
        this.rules.add(new ContextualRule(pattern12, contextual));
    }
}

/*
 * Defines seven named context values, NORMAL through RELATIONSHIP_REFERRAL, with no extra data.
 */
package com.quanerex.android.hub.commons;

public enum Contextual {
    NORMAL,
    SELL,
    BUY,
    FAVORITE,
    CART,
    QUESTION,
    RELATIONSHIP_REFERRAL
}

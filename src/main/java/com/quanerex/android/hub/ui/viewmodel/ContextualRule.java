/*
 * Pairs one URL path pattern with the Contextual strategy for it. Both fields are public and
 * mutable, and only the strategy goes through the parameter check; the pattern is stored as given.
 */
package com.quanerex.android.hub.ui.viewmodel;

import com.quanerex.android.hub.commons.Contextual;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.regex.Pattern;

public final class ContextualRule {
    public Pattern pattern;
    public Contextual strategy;

    public ContextualRule(Pattern pattern2, Contextual contextual) {
        LandingUtils.checkParameterNotNull(contextual, "strategy");
        this.pattern = pattern2;
        this.strategy = contextual;
    }
}

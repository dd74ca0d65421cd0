package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

/**
 * The bridge strategies that the landing's command registry builds; the same contract as Strategy.
 */
public interface ActionStrategy extends Strategy {
}

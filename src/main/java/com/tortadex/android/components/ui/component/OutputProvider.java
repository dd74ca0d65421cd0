/*
 * Exposes a component's output as a raw kotlin Pair for callers to collect.
 */
package com.tortadex.android.components.ui.component;

import kotlin.Pair;

public interface OutputProvider {

    Pair getOutput();
}

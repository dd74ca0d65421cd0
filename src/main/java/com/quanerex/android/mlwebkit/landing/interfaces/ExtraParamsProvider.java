/*
 * Supplies a map of extra string parameters each time it is asked.
 */
package com.quanerex.android.mlwebkit.landing.interfaces;

import java.util.HashMap;

public interface ExtraParamsProvider {
    HashMap<String, String> provideParams();
}

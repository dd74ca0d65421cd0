/*
 * Screen state that carries one screenInfo object of any type, which the constructor checks
 * against null.
 */
package com.tortadex.android.charlie_toolkit.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ScreenInfoState extends ScreenState {
    public final Object screenInfo;

    public ScreenInfoState(Object screenInfo) {
        LandingUtils.checkParameterNotNull(screenInfo, "screenInfo");
        this.screenInfo = screenInfo;
    }
}

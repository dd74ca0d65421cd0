package com.quanerex.android.mlwebkit.page.ui;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.api.NativeEventApi;

/**
 * Exposes a PageScreen as a NativeEventApi. The screen is required at construction.
 */
public final class PageUiModifierAdapter implements NativeEventApi {
    public final PageScreen pageUiModifier;

    public PageUiModifierAdapter(PageScreen pageUiModifier) {
        LandingUtils.checkNotNullParameter(pageUiModifier, "pageUiModifier");
        this.pageUiModifier = pageUiModifier;
    }
}

package com.quanerex.android.mlwebkit.page.ui;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.api.UiModifierApi;

/**
 * Exposes a PageScreen as a UiModifierApi. The screen is required at construction.
 */
public final class PageUiModifierAdapter implements UiModifierApi {
    public final PageScreen pageUiModifier;

    public PageUiModifierAdapter(PageScreen pageUiModifier) {
        LandingUtils.checkNotNullParameter(pageUiModifier, "pageUiModifier");
        this.pageUiModifier = pageUiModifier;
    }
}

/*
 * Forwards search-box text edits to the web page. Each change is published as a
 * "native_search_change" event whose params hold the new text under "newText", on the event bus of
 * the portal's native API.
 */
package com.quanerex.android.cx.support.yoshi.portal;

import androidx.camera.core.processing.i;

import com.quanerex.android.andesui.searchbox.SearchboxListener;
import com.quanerex.android.andesui.searchbox.SearchboxTextChangeListener;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.eventbus.EventPublisher;

import java.util.HashMap;

public final class SearchBoxListener implements SearchboxTextChangeListener, SearchboxListener {
    public final CxPortalActWK2 portal;

    public SearchBoxListener(CxPortalActWK2 cxPortalActWK2) {
        this.portal = cxPortalActWK2;
    }

    @Override
    public void onTextChanged(String str) {
        EventPublisher eventBus;
        HashMap params = i.w("newText", str);
        // Read on every change, so a native API set on the portal after this listener was built is
        // still picked up; when it is null, eventBus is null when it reaches checkNotNull.
        PageNativeActionContext nativeApi = this.portal.nativeApi;
        if (nativeApi != null) {
            eventBus = nativeApi.eventBus;
        } else {
            eventBus = null;
        }
        LandingUtils.checkNotNull(eventBus);
        eventBus.publish("native_search_change", params);
    }
}

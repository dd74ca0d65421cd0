/*
 * Wraps the "bar_right_button_icon" request argument and the right button's screen reader label.
 * The icon is read lazily through an ArgumentDelegate each time the getter runs, while the label
 * is fixed once at construction.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.bar;

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate;
import android.net.Uri;

import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.pagenativeactions.api.DeepLinkApi;

import kotlin.reflect.KProperty;

public final class BarRightButtonIconParam {
    public static final KProperty[] $$delegatedProperties = {
            com.google.maps.android.clustering.c.l(BarRightButtonIconParam.class, "barRightButtonIcon", "getBarRightButtonIcon()Ljava/lang/String;", 0)
    };
    public final ArgumentDelegate store;
    public final String screenReaderLabel;

    public BarRightButtonIconParam(ReadOnlyMap args, DeepLinkApi deepLinkApi) {
        this.store = new ArgumentDelegate(args, "bar_right_button_icon");
        String str = null;
        // The label comes from the deep link URI's "bar_right_button_srlabel" query parameter, not
        // from the request args; it stays null when the API, its uri or that parameter is missing.
        if (deepLinkApi != null) {
            Uri uri = deepLinkApi.uri;
            if (uri != null) {
                str = uri.getQueryParameter("bar_right_button_srlabel");
            }
        }
        this.screenReaderLabel = str;
    }

    public final String getBarRightButtonIcon() {
        return store.getValue(this, $$delegatedProperties[0]);
    }
}

/*
 * Wraps an argument map and exposes 'url', 'contentDisposition' and 'mimetype' as Strings through
 * one ArgumentDelegate each, keyed by those exact names. Each getter passes this instance and its
 * fixed entry of the static properties array to its delegate, in the order url,
 * contentDisposition, mimetype.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions;

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate;
import com.google.maps.android.clustering.c;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KProperty;

/**
 * Arguments holding the url, content disposition and mime type values.
 */
public final class UrlArguments {

    // region properties
    public final ArgumentDelegate url$delegate;
    public final ArgumentDelegate contentDisposition$delegate;
    public final ArgumentDelegate mimetype$delegate;

    @SuppressWarnings("VisibleForTests")
    public UrlArguments(final ReadOnlyMap args) {
        LandingUtils.checkParameterNotNull(args, "args");
        url$delegate = new ArgumentDelegate(args, "url");
        // The key is the camelCase 'contentDisposition', while 'mimetype' below is all lowercase;
        // the incoming map must use these exact spellings.
        contentDisposition$delegate = new ArgumentDelegate(
                args, "contentDisposition");
        mimetype$delegate = new ArgumentDelegate(args, "mimetype");
    }
    // endregion

    // region companion
    public static final KProperty[] properties;

    static {
        // Three entries, indexes 0 to 2, that must stay in the order the getters below read them.
        properties = new KProperty[3];
        properties[0] = c.l(UrlArguments.class, "url", "getUrl()Ljava/lang/String;", 0);

        properties[1] = c.l(UrlArguments.class, "contentDisposition",
                "getContentDisposition()Ljava/lang/String;", 0);

        properties[2] = c.l(UrlArguments.class, "mimetype", "getMimetype()Ljava/lang/String;", 0);
    }
    // endregion

    public final String getUrl() {
        return url$delegate.<String>getValue(this, properties[0]);
    }

    public final String getContentDisposition() {
        return contentDisposition$delegate.<String>getValue(this, properties[1]);
    }

    public final String getMimetype() {
        return mimetype$delegate.<String>getValue(this, properties[2]);
    }
}

package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions;

import com.google.maps.android.clustering.c;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KProperty;

/**
 * Arguments holding the url, content disposition and mime type values.
 */
public final class UrlArguments {

    // region properties
    public final androidx.work.impl.model.c url$delegate;
    public final androidx.work.impl.model.c contentDisposition$delegate;
    public final androidx.work.impl.model.c mimetype$delegate;

    @SuppressWarnings("VisibleForTests")
    public UrlArguments(final ReadOnlyMap args) {
        LandingUtils.checkParameterNotNull(args, "args");
        // Keys are read exactly as written, in camelCase: 'url', 'contentDisposition' and
        // 'mimetype'.
        url$delegate = new androidx.work.impl.model.c(args, "url");
        contentDisposition$delegate = new androidx.work.impl.model.c(
                args, "contentDisposition");
        mimetype$delegate = new androidx.work.impl.model.c(args, "mimetype");
    }
    // endregion

    // region companion
    public static final KProperty[] properties;

    static {
        // Holds one entry per delegated property, in field order. Each name and getter descriptor
        // must match its property, and all three getters return String.
        properties = new KProperty[3];
        properties[0] = c.l(UrlArguments.class, "url", "getUrl()Ljava/lang/String;", 0);

        properties[1] = c.l(UrlArguments.class, "contentDisposition",
                "getContentDisposition()Ljava/lang/String;", 0);

        properties[2] = c.l(UrlArguments.class, "mimetype", "getMimetype()Ljava/lang/String;", 0);
    }
    // endregion
}

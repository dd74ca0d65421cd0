package com.quanerex.android.login.odr;

import android.widget.ImageView;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.on.demand.resources.core.ktx.ViewExtensionsKt;

/**
 * Class that allows to load images that are used during the login process.
 */
public final class OnDemandImageLoader {

    /**
     * Renders the named on-demand resource into imageView, and the same name is passed to the
     * loader callback.
     */
    public final void loadResource(String str, ImageView imageView) {
        // Only the resource name is checked; imageView is handed on as given.
        LandingUtils.checkParameterNotNull(str, "resourceName");
            ViewExtensionsKt.renderWithBuilder(imageView, str, new ResourceLoadConfigurer(str));
    }
}

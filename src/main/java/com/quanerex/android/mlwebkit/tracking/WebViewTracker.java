/*
 * Bundles a PackageSource with a WebViewInfoDescriptor in two public final fields fixed at
 * construction.
 */
package com.quanerex.android.mlwebkit.tracking;

import com.quanerex.android.mlwebkit.security.PackageSource;
import com.quanerex.android.mlwebkit.webkitcomponent.utils.WebViewInfoDescriptor;

public final class WebViewTracker {
    /**
     * Typed as the interface, so it accepts any PackageSource, not only the PackageManagerSource
     * that InternalAppChecker requires.
     */
    public final PackageSource packageSource;
    public final WebViewInfoDescriptor webViewInfo;

    /**
     * Both arguments are stored as given with no null checks.
     */
    public WebViewTracker(PackageSource packageSource, WebViewInfoDescriptor webViewInfoDescriptor) {
        this.packageSource = packageSource;
        this.webViewInfo = webViewInfoDescriptor;
    }
}

package com.facebook.soloader.nativeloader;

import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;

/**
 * Helpers of the remedy screens under a renamed name. q maps a server action's view type to a
 * button hierarchy, as ModalUtils.toButtonHierarchy does for pop-ups.
 */
public final class a {

    private a() {
    }

    /** "link" is transparent, "border_button" quiet, any other value (null too) loud. */
    public static AndesButtonHierarchy q(String viewType) {
        if ("link".equals(viewType)) {
            return AndesButtonHierarchy.TRANSPARENT;
        }
        if ("border_button".equals(viewType)) {
            return AndesButtonHierarchy.QUIET;
        }
        return AndesButtonHierarchy.LOUD;
    }
}

/*
 * Stand-in for the Adjust attribution SDK (an ad-attribution service; the registry here serves
 * no build of it), with only the members that the app calls. No SDK session is started on this
 * machine, so the SDK reports itself disabled, the app's tracker skips its Adjust part, and
 * trackEvent sends nothing.
 */
package com.adjust.sdk;

public final class Adjust {
    private Adjust() {
    }

    public static boolean isEnabled() {
        return false;
    }

    public static void trackEvent(AdjustEvent event) {
    }
}

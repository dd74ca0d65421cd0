/*
 * Reports the magic-link event under the email_validation path, with data built by i.y from the
 * pair "flow" and "registration_v3".
 */
package com.quanerex.android.authchallenges.phonevalidation.tracking.magiclink;

import androidx.camera.core.processing.i;

import com.quanerex.android.authchallenges.commons.tracking.provider.malidata.ScreenTrackEvent;

import java.util.Map;

public final class MagicLinkEvent implements ScreenTrackEvent {

    /**
     * A new map is created for each instance when it is constructed, not shared across instances.
     */
    public final Map params = i.y(
        "flow",
        "registration_v3"
    );

    @Override
    public final String getPath() {
        return "/authenticators/email_validation/enter_code/magic_link";
    }

    @Override
    public final Map getData() {
        return this.params;
    }
}

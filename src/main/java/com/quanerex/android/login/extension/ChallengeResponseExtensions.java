package com.quanerex.android.login.extension;

import com.quanerex.android.login.api.data.ChallengeResponseResource;

/**
 * Reading helpers for a challenge step that the web challenge screens use.
 */
public final class ChallengeResponseExtensions {
    private ChallengeResponseExtensions() {
    }

    /**
     * A web challenge that names its own callback address ends there; the others end on the
     * login's complete_challenge link.
     */
    public static boolean shouldUseCallbackUri(ChallengeResponseResource resource) {
        if (resource == null || resource.challenges == null) {
            return false;
        }
        for (ChallengeResponseResource.Challenge challenge : resource.challenges) {
            if (challenge.callbackUrl != null && !challenge.callbackUrl.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}

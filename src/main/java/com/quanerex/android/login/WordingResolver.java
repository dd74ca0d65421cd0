/*
 * Maps a challenge response to the title and hint keys used by the identification screen.
 */
package com.quanerex.android.login;

import com.quanerex.android.login.api.data.ChallengeResponseResource;

public interface WordingResolver {

    IdentificationConfig resolveWording(ChallengeResponseResource challengeResponse);
}

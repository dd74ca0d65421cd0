/*
 * Resolves the title and hint keys for the identification screen from a variant fixed at
 * construction. Variant 0 returns fixed welcome keys. Variant 1 reads a wording type from the
 * challenge response and maps it to one of the legal identification wording codes. Every other
 * variant returns fixed account-access keys.
 */
package com.quanerex.android.login;

import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.data.LegalIdentificationWordingsCode;
import com.quanerex.android.login.extension.ChallengeResponseUtils;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Objects;

public final class ChallengeWordingResolver implements WordingResolver {
    /**
     * Selects the branch in resolveWording: only 0 and 1 have their own cases, and any other value
     * takes the default.
     */
    public final int variant;
    public final ChallengeConfigProvider wordingSource;

    public ChallengeWordingResolver(ChallengeConfigProvider wordingSource, int variant) {
        this.variant = variant;
        this.wordingSource = wordingSource;
    }

    @Override
    public final IdentificationConfig resolveWording(ChallengeResponseResource challengeResponse) {
        switch (variant) {
            case 0:
                return new IdentificationConfig("login_welcome_title", "login_username_hint");
            case 1: {
                // Variant 1 throws a NullPointerException when no provider was given, even though
                // the keys below come only from the response and the enum.
                Objects.requireNonNull(wordingSource);
                com.google.gson.JsonElement wordingElement = ChallengeResponseUtils.getChallengeValue(challengeResponse, "legal_id",
                        "wording_type");
                // A null element leaves wording null, and that null then goes through the title
                // comparisons below.
                String wording = wordingElement != null ? wordingElement.getAsString() : null;

                // Pick the wording whose title matches the server's wording type
                LegalIdentificationWordingsCode code;
                if (LandingUtils.areEqual(wording, LegalIdentificationWordingsCode.LEGAL_ID_EMAIL_PHONE.getTitle())) {
                    code = LegalIdentificationWordingsCode.LEGAL_ID_EMAIL_PHONE;
                } else if (LandingUtils.areEqual(wording,
                        LegalIdentificationWordingsCode.LEGAL_ID_EMAIL_PHONE_NICKNAME_MP.getTitle())) {
                    code = LegalIdentificationWordingsCode.LEGAL_ID_EMAIL_PHONE_NICKNAME_MP;
                } else if (LandingUtils.areEqual(wording,
                        LegalIdentificationWordingsCode.LEGAL_ID_EMAIL_PHONE_NICKNAME_ML.getTitle())) {
                    code = LegalIdentificationWordingsCode.LEGAL_ID_EMAIL_PHONE_NICKNAME_ML;
                } else if (LandingUtils.areEqual(wording, LegalIdentificationWordingsCode.DEFAULT_ML.getTitle())) {
                    code = LegalIdentificationWordingsCode.DEFAULT_ML;
                } else if (LandingUtils.areEqual(wording, LegalIdentificationWordingsCode.DEFAULT_MP.getTitle())) {
                    code = LegalIdentificationWordingsCode.DEFAULT_MP;
                } else {
                    // Reached when the server's wording matches none of the five titles, for
                    // example an unknown type string, so the screen still gets a title and a hint.
                    code = LegalIdentificationWordingsCode.DEFAULT;
                }
                return new IdentificationConfig(code.getTitle(), code.getHint());
            }
            default:
                // Any variant other than 0 or 1, such as 2 or -1, lands here.
                return new IdentificationConfig("login_account_access", "login_username_or_phone_hint");
        }
    }
}

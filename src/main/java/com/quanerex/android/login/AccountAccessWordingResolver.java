/*
 * Picks the identification screen's title and hint keys from the navigation platform in a
 * challenge response. The hint key is the same in both branches, so only the title key differs.
 */
package com.quanerex.android.login;

import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.api.data.LoginTransactionResource;
import com.quanerex.android.login.extension.ChallengeResponseUtils;

public final class AccountAccessWordingResolver implements WordingResolver {

    @Override
    public final IdentificationConfig resolveWording(ChallengeResponseResource challengeResponse) {
        LoginTransactionResource.Navigation navigation = ChallengeResponseUtils.getNavigation(challengeResponse);

        // A missing navigation passes a null id to Platform.ofId. Any platform other than the one
        // compared here takes the second title key.
        if (Platform.ofId(navigation != null ? navigation.platformId : null) == Platform.MERCADO_PAGO) {
            return new IdentificationConfig("login_v2_account_access_mp",
                                            "login_v2_username_or_phone_hint");
        } else {
            return new IdentificationConfig("login_v2_account_access_ml",
                                            "login_v2_username_or_phone_hint");
        }
    }
}

/*
 * Picks the wording shown when a login challenge asks for missing input, and finds the privacy
 * policy link for a site and platform. getChallengeConfig chooses one wording resolver from the
 * challenges present in the server response and passes the response to it. getPrivacyPolicyUrl
 * first folds the platform into one of two platform ids, then picks a per-site string resource,
 * which the Context turns into the URL text. The two methods share no state.
 */
package com.quanerex.android.login;

import android.content.Context;

import com.tortadex.driver.R;
import com.quanerex.android.commons.core.model.SiteId;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.extension.ChallengeResponseUtils;

public final class ChallengeConfigProvider {

    public static ChallengeConfigProvider instance;

    /**
     * Resolves which title and input label are shown when the response asks for missing input.
     *
     * @param challengeResponse Server response for missing input
     * @return IdentificationConfig with the title and input info to be shown to the user
     */
    public IdentificationConfig getChallengeConfig(ChallengeResponseResource challengeResponse) {
        // The checks run in priority order. A legal_id challenge wins even when a phone challenge
        // is also present (resolver mode 1). A phone challenge under login version 1 gets mode 2,
        // and any other phone challenge uses AccountAccessWordingResolver. Everything else falls
        // to mode 0. The chosen resolver builds the IdentificationConfig from the same response.
        // For example, a response with both phone and legal_id challenges yields mode 1.
        return (challengeResponse.hasChallengeFor("legal_id") ? new ChallengeWordingResolver(this, 1)
            : challengeResponse.hasChallengeFor("phone") && ChallengeResponseUtils.isLoginVersionV1(challengeResponse)
            ? new ChallengeWordingResolver(this, 2)
            : challengeResponse.hasChallengeFor("phone") ? new AccountAccessWordingResolver()
            : new ChallengeWordingResolver(this, 0)).resolveWording(challengeResponse);
    }

    /**
     * Each site and platform pair maps to exactly one string resource, so changing a link means
     * changing the resource, not this method.
     */
    public String getPrivacyPolicyUrl(Context context, final String currentSiteId, final Platform platform) {
        SiteId siteId = SiteId.valueOfCheckingNullability(currentSiteId);

        final String idPlatformWithSpecificCase;
        // Only the first two case labels map to the MP id. The remaining case and any other
        // constant fall through to the ML id, so a platform constant with no case here gets the ML
        // links. A null platform throws NullPointerException at this switch.
        switch (platform) {
            case MERCADO_PAGO_SMART_POS:
            case MERCADO_PAGO:
                idPlatformWithSpecificCase = Platform.MERCADO_PAGO.id;
                break;
            case MERCADO_LIBRE:
            default:
                idPlatformWithSpecificCase = Platform.MERCADO_LIBRE.id;
                break;
        }

        // Every site case below uses this flag to choose the MP or ML resource. For example, the
        // first platform case with site MLB resolves to login_MP_privacy_url_MLB.
        boolean isMercadoPagoPlatform = idPlatformWithSpecificCase.equals(Platform.MERCADO_PAGO.id);
        int idStringPrivacyUrl;
        // A null siteId would throw NullPointerException at this switch.
        switch (siteId) {
            case MCO:
                idStringPrivacyUrl = isMercadoPagoPlatform ?
                    R.string.login_MP_privacy_url_MCO :
                    R.string.login_ML_privacy_url_MCO;
                break;
            case MBO:
                idStringPrivacyUrl = isMercadoPagoPlatform ?
                    R.string.login_MP_privacy_url_MBO :
                    R.string.login_ML_privacy_url_MBO;
                break;
            case MLB:
                idStringPrivacyUrl = isMercadoPagoPlatform ?
                    R.string.login_MP_privacy_url_MLB :
                    R.string.login_ML_privacy_url_MLB;
                break;
            case MRD:
                idStringPrivacyUrl = isMercadoPagoPlatform ?
                    R.string.login_MP_privacy_url_MRD :
                    R.string.login_ML_privacy_url_MRD;
                break;
            case MCR:
                idStringPrivacyUrl = isMercadoPagoPlatform ?
                    R.string.login_MP_privacy_url_MCR :
                    R.string.login_ML_privacy_url_MCR;
                break;
            case MLC:
                idStringPrivacyUrl = isMercadoPagoPlatform ?
                    R.string.login_MP_privacy_url_MLC :
                    R.string.login_ML_privacy_url_MLC;
                break;
            case MEC:
                idStringPrivacyUrl = isMercadoPagoPlatform ?
                    R.string.login_MP_privacy_url_MEC :
                    R.string.login_ML_privacy_url_MEC;
                break;
            case MSV:
                idStringPrivacyUrl = isMercadoPagoPlatform ?
                    R.string.login_MP_privacy_url_MSV :
                    R.string.login_ML_privacy_url_MSV;
                break;
            case MGT:
                idStringPrivacyUrl = isMercadoPagoPlatform ?
                    R.string.login_MP_privacy_url_MGT :
                    R.string.login_ML_privacy_url_MGT;
                break;
            case MHN:
                idStringPrivacyUrl = isMercadoPagoPlatform ?
                    R.string.login_MP_privacy_url_MHN :
                    R.string.login_ML_privacy_url_MHN;
                break;
            case MNI:
                idStringPrivacyUrl = isMercadoPagoPlatform ?
                    R.string.login_MP_privacy_url_MNI :
                    R.string.login_ML_privacy_url_MNI;
                break;
            case MPA:
                idStringPrivacyUrl = isMercadoPagoPlatform ?
                    R.string.login_MP_privacy_url_MPA :
                    R.string.login_ML_privacy_url_MPA;
                break;
            case MPY:
                idStringPrivacyUrl = isMercadoPagoPlatform ?
                    R.string.login_MP_privacy_url_MPY :
                    R.string.login_ML_privacy_url_MPY;
                break;
            case MPE:
                idStringPrivacyUrl = isMercadoPagoPlatform ?
                    R.string.login_MP_privacy_url_MPE :
                    R.string.login_ML_privacy_url_MPE;
                break;
            case MLA:
                idStringPrivacyUrl = isMercadoPagoPlatform ?
                    R.string.login_MP_privacy_url_MLA :
                    R.string.login_ML_privacy_url_MLA;
                break;
            case MLV:
                idStringPrivacyUrl = isMercadoPagoPlatform ?
                    R.string.login_MP_privacy_url_MLV :
                    R.string.login_ML_privacy_url_MLV;
                break;
            case MLU:
                idStringPrivacyUrl = isMercadoPagoPlatform ?
                    R.string.login_MP_privacy_url_MLU :
                    R.string.login_ML_privacy_url_MLU;
                break;
            case MLM:
                idStringPrivacyUrl = isMercadoPagoPlatform ?
                    R.string.login_MP_privacy_url_MLM :
                    R.string.login_ML_privacy_url_MLM;
                break;
            // Any site without its own case uses the MLA resources for the chosen platform.
            default:
                idStringPrivacyUrl = isMercadoPagoPlatform ?
                    R.string.login_MP_privacy_url_MLA :
                    R.string.login_ML_privacy_url_MLA;
                break;
        }

        // getString resolves the resource for the Context's current configuration, so a localized
        // resource set can supply a different URL.
        return context.getString(idStringPrivacyUrl);
    }
}

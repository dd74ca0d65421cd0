/*
 * Chooses the Intent that opens the login screen for a challenge, and builds that Intent's extras.
 * An instance initializer registers one IntentProvider per known challenge type in factories.
 * getIntentFor looks the type up there. When the type is absent, it falls back through an
 * external-challenge route, then a magic-link route, then a default route. buildIntent is a static
 * helper that puts the challenge response as Gson JSON, a registration flag and a registration Uri
 * into the extras of an Intent for a given activity class.
 */
package com.quanerex.android.login;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.magiclink.data.AddonResource;
import com.quanerex.android.login.magiclink.data.AddonsResource;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import unnamed.CameraOptionsHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public final class ChallengeRouter {

    public final LoginFlagReader processor = new LoginFlagReader();

    /**
     * Maps a challenge type string to the provider that builds its Intent. Only registerFactory
     * fills it, so a type missing here takes the fallback chain in getIntentFor.
     */
    public final HashMap<String, IntentProvider> factories = new HashMap<>();

    {
        // Registers 11 types before any constructor body runs. registerFactory ignores any string
        // it does not list, so adding a type here also needs a case there.
        registerFactory("email_or_nickname");
        registerFactory("email_or_nickname_with_recaptcha");
        registerFactory("password");
        registerFactory("enter_password");
        registerFactory("enter_password_with_recaptcha");
        registerFactory("email_or_nickname_or_phone");
        registerFactory("email_or_nickname_or_phone_or_legal_id");
        registerFactory("email_or_nickname_or_phone_or_legal_id_with_recaptcha");
        registerFactory("email_or_nickname_or_phone_with_recaptcha");
        registerFactory("phone_validation");
        registerFactory("chooser");
    }

    public static final Intent buildIntent(ChallengeRouter router, Class activityClass, androidx.emoji2.text.LoginPlanningInformation planningInformation) {
        // router is only null-checked; the Intent does not depend on it.
        Objects.requireNonNull(router);
        Intent intent = new Intent((Application) planningInformation.d, activityClass);
        // The challenge response is serialized with the shared Gson parser and stored under the
        // key response, so the receiving screen gets JSON text rather than a Parcelable.
        Bundle bundle = CameraOptionsHelper.createBundle("response", GsonParser.getInstance().toJson((ChallengeResponseResource) planningInformation.b));
        bundle.putBoolean("registration_shown", planningInformation.a);
        bundle.putParcelable("registration_uri", (Uri) planningInformation.e);
        intent.putExtras(bundle);
        return intent;
    }

    public final Intent getIntentFor(androidx.emoji2.text.LoginPlanningInformation planningInformation) {
        // A registered type wins outright. For example, password maps to route 5 and none of the
        // checks below run.
        IntentProvider provider = factories.get((String) planningInformation.c);
        if (provider == null) {
            // Unknown type: external challenge first, then magic link, then the default flow
            provider = new RouteIntentBuilder(this, 2);
            ChallengeResponseResource externalResponse = (ChallengeResponseResource) planningInformation.b;
            boolean shouldRouteToMagicLinkFlow = false;
            // Route 2 is kept only when a response exists and reports an external challenge;
            // otherwise it is discarded.
            if (externalResponse == null || !externalResponse.hasExternalChallenge()) {
                provider = null;
            }
            if (provider == null) {
                provider = new RouteIntentBuilder(this, 1);
                ChallengeResponseResource response = (ChallengeResponseResource) planningInformation.b;
                if (response != null) {
                    ChallengeResponseResource.Challenge challenge = response.getChallengeWithCode("email_validation");
                    AddonsResource addons = null;
                    if (challenge != null) {
                        com.google.gson.JsonObject data = challenge.data;
                        if (data != null) {
                            // An empty JSON object is treated like missing data, so no
                            // AddonsResource is parsed and the magic-link check stays false.
                            if (data.size() == 0) {
                                data = null;
                            }
                            if (data != null) {
                                addons = (AddonsResource) GsonParser.getInstance().fromJsonTree(data, AddonsResource.class);
                            }
                        }
                    }
                    if (addons != null) {
                        Iterable<AddonResource> addonsList = addons.getAddons();
                        if (addonsList != null) {
                            AddonResource magicLinkAddon = null;
                            Iterator iterator = addonsList.iterator();
                            // Stops at the first addon whose id is magic_link; later entries with
                            // that id are ignored even if they are enabled.
                            while (iterator.hasNext()) {
                                AddonResource addon = (AddonResource) iterator.next();
                                if (LandingUtils.equalsNullSafe(addon.getId(), "magic_link")) {
                                    magicLinkAddon = addon;
                                    break;
                                }
                            }
                            if (magicLinkAddon != null) {
                                shouldRouteToMagicLinkFlow = magicLinkAddon.isEnabled();
                            }
                        }
                    }
                }
                // Example: an unknown type with no external challenge, and an email_validation
                // challenge whose first magic_link addon is enabled, ends with route 1. A disabled
                // or absent addon falls through to route 3.
                if (!shouldRouteToMagicLinkFlow) {
                    provider = null;
                }
                if (provider == null) {
                    provider = new RouteIntentBuilder(this, 3);
                }
            }
        }
        Intent intent = provider.createIntent(planningInformation);
        LandingUtils.checkNotNullValue(intent, "factories[planningInform\u2026tent(planningInformation)");
        return intent;
    }

    /**
     * Groups types that share a route. The three password types get route 5, the six
     * email-or-nickname variants get route 4, chooser gets route 0, and phone_validation gets its
     * own PhoneValidationIntentBuilder. put replaces any provider already registered for the same
     * type.
     */
    public final void registerFactory(String type) {
        switch (type) {
            case "enter_password_with_recaptcha":
            case "enter_password":
            case "password":
                factories.put(type, new RouteIntentBuilder(this, 5));
                return;
            case "email_or_nickname_with_recaptcha":
            case "email_or_nickname_or_phone_or_legal_id_with_recaptcha":
            case "email_or_nickname_or_phone_or_legal_id":
            case "email_or_nickname_or_phone":
            case "email_or_nickname_or_phone_with_recaptcha":
            case "email_or_nickname":
                factories.put(type, new RouteIntentBuilder(this, 4));
                return;
            case "phone_validation":
                factories.put(type, new PhoneValidationIntentBuilder(this));
                return;
            case "chooser":
                factories.put(type, new RouteIntentBuilder(this, 0));
                return;
            default:
                return;
        }
    }
}

/*
 * Builds attestation names by joining a fixed prefix, the app code for the package and a caller
 * value. The code comes from a fixed map of package names, and any package outside that map falls
 * back to UNK.
 */
package com.quanerex.android.security.attestation.playIntegrity.utils;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public abstract class PackageAppNames {
    public static final PackageAppNames companion = null;
    /**
     * Release and debug packages map to separate codes, for example com.quanerex to ML and
     * com.quanerex.debug to MLT.
     */
    public static final Map appNamesByPackage = MapsKt.mapOf(new Pair<>("com.quanerex", AppName.ML), new Pair<>("com.mercadopago.wallet", AppName.MP), new Pair<>("com.tortadex.driver", AppName.MED), new Pair<>("com.tortadex.logistics", AppName.MEL), new Pair<>("com.tortadex.crowdsourcing", AppName.MEC), new Pair<>("com.quanerex.debug", AppName.MLT), new Pair<>("com.mercadopago.wallet.debug", AppName.MPT), new Pair<>("com.tortadex.driver.debug", AppName.MEDT), new Pair<>("com.tortadex.logistics.debug", AppName.MELT), new Pair<>("com.tortadex.crowdsourcing.debug", AppName.MECT), new Pair<>("com.quanerex.android.mgrowth_hub_app", AppName.MGH), new Pair<>("com.quanerex.android.mgrowth_hub_app.debug", AppName.MGHT));

    /**
     * Result layout is "attv5" + code + "android:" + value; for package com.quanerex.debug and
     * value "abc" it gives "attv5MLTandroid:abc", and for an unmapped package
     * "attv5UNKandroid:abc".
     */
    public static final String formatAttestationName(String value, String packageName) {
        LandingUtils.checkParameterNotNull(value, "<this>");
        StringBuilder sb = new StringBuilder();
        sb.append("attv5");
        AppName appName = (AppName) appNamesByPackage.get(packageName);
        if (appName == null) {
            appName = AppName.UNK;
        }
        // Appending the enum writes its constant name, such as MLT.
        sb.append(appName);
        sb.append("android:");
        sb.append(value);
        return sb.toString();
    }
}

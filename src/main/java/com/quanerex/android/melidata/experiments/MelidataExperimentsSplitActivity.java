/*
 * Sends an incoming link to the destination chosen by the user's experiment variant and tracks the
 * outcome as a view. It passes the link to t, asks MeliDataExperiments for the variant of the a_3
 * experiment, and reads a target link from the variant's configuration before filling in
 * placeholders. A leftover placeholder, a failed check or a link no installed activity resolves
 * falls back to a default and finally to the home link. Any such fallback records DEFAULT and an
 * invalid_link context in the track before it is sent.
 */
package com.quanerex.android.melidata.experiments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.play.core.integrity.b0;
import com.google.firebase.messaging.t;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.melidata.MeliDataExperiments;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;

import java.util.Map;
import java.util.Set;

public class MelidataExperimentsSplitActivity extends BehaviourActivity {

    /**
     * Static and reset on each onCreate. It is true when the variant gave no link or the chosen
     * link still held a placeholder.
     */
    public static boolean useDefaultLink;
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useDefaultLink = false;

        String link;

        final t melidataSplitRequest =
                new t(getIntent().getData());

        String finalLink;

        final TrackBuilder trackBuilder = Melidata2.trackView("/melidata/ab_split");
        final Variant variant = MeliDataExperiments.getInstance().getVariant(trackBuilder, (String) melidataSplitRequest.a_3);

        finalLink = (String) melidataSplitRequest.b_2;
        // The key is target_link, or target_link_ followed by c when c is non-empty. The lookup
        // then falls back to plain target_link and then to b_2; for example, with c equal to "x",
        // target_link_x is read first.
        final String targetKey = ((String) melidataSplitRequest.c).isEmpty() ? "target_link" : "target_link".concat("_").concat((String) melidataSplitRequest.c);
        link = (String) variant.getValue(targetKey,
                (String) variant.getValue("target_link", (String) melidataSplitRequest.b_2));

        if (link == null || link.isEmpty()) {
            useDefaultLink = true;
        } else {
            for (final Map.Entry entry : (Set<Map.Entry>) ((Map) melidataSplitRequest.d_2).entrySet()) {
                // Each ${key} becomes key=value, so ${id} with a value of 5 turns into id=5.
                link = link.replace("${" + (String) entry.getKey() + "}", (String) entry.getKey() + "=" + (String) entry.getValue());
            }
            finalLink = link;
        }

        final SafeIntent intent = new SafeIntent(this);
        intent.setAction(Intent.ACTION_VIEW);

        // Placeholders left unresolved fall back to the request's default link.
        if (finalLink.contains("${")) {
            finalLink = (String) melidataSplitRequest.b_2;
            useDefaultLink = true;
        }

        intent.setData(Uri.parse(finalLink));
        // Failing the b0.b check, or resolving to no installed activity, sends the user to the
        // home link instead.
        if (!b0.b(finalLink) || getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
            finalLink = "shop://home";
        }

        // Both a placeholder fallback and a home-link fallback record DEFAULT for the a_3
        // experiment in the track.
        if (useDefaultLink || finalLink.equals("shop://home")) {
            trackBuilder.addExperiment((String) melidataSplitRequest.a_3, "DEFAULT");
            trackBuilder.withApplicationContext("invalid_link");
        }
        // Set again because finalLink may have changed to the home link after the resolve check.
        intent.setData(Uri.parse(finalLink));
        trackBuilder.send();
        startActivity(intent);
        finish();
    }
}

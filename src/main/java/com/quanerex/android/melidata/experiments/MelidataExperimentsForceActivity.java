/*
 * Handles an incoming link whose query parameters force experiment variants, then opens a target
 * link and closes itself. Every parameter other than target_link and forced_d2id is treated as an
 * experiment name with its value as the variant. Each one is submitted to the shared experiments
 * executor as a task built from a new force facade, and the activity waits for each task before
 * moving to the next. The facade then becomes the shared experiments manager and starts a refresh.
 * Without link data, the activity simply opens the home link.
 */
package com.quanerex.android.melidata.experiments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.play.core.integrity.b0;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.melidata.MeliDataExperiments;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.storage.MelidataStorageManager;
import com.quanerex.android.melidata.storage.UidManager;

import java.util.concurrent.ExecutionException;

public class MelidataExperimentsForceActivity extends BehaviourActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Uri data = getIntent().getData();
        final SafeIntent intent = new SafeIntent(this);
        intent.setAction(Intent.ACTION_VIEW);
        // Default destination, used when there is no data or when target_link is absent or
        // rejected.
        String link = "shop://home";

        if (data != null) {
            final ExperimentsForceManagerFacade manager = new ExperimentsForceManagerFacade(Melidata2.instance.context);

            for (final String experimentName : data.getQueryParameterNames()) {
                if (experimentName.equals("target_link")) {
                    // target_link is used only if it passes the b0.b check and an installed
                    // activity resolves it for ACTION_VIEW; otherwise the home link stays.
                    if (b0.b(data.getQueryParameter("target_link")) && getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getQueryParameter("target_link"))), PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        link = data.getQueryParameter("target_link");
                    }
                } else if (experimentName.equals("forced_d2id")) {
                    final Context applicationContext = getApplicationContext();
                    final String deviceIdValue = data.getQueryParameter(experimentName);
                    if (deviceIdValue != null) {
                        // The device id is marked as forced and saved only when the parameter has
                        // a value.
                        UidManager.deviceIdForced = true;
                        MelidataStorageManager.Companion.saveDeviceId(applicationContext, deviceIdValue);
                    }
                } else {
                    final String variantName = data.getQueryParameter(experimentName);
                    try {
                        // get() blocks until the task finishes, so forced entries are applied in
                        // query order and are complete before the refresh below.
                        ExperimentsManager.executor.submit(
                                new com.facebook.imagepipeline.cache.c(manager, experimentName,
                                variantName, 2)
                        ).get();
                    } catch (final ExecutionException e) {
                        e.printStackTrace();
                    } catch (final InterruptedException e) {
                        // Restores the interrupt flag so code further up the stack can still see
                        // it.
                        Thread.currentThread().interrupt();
                        e.printStackTrace();
                    }
                }
            }
            // Replaces the shared instance's experimentsManager with the facade that holds the
            // forced entries.
            MeliDataExperiments.getInstance().experimentsManager = manager;
            manager.refresh();
        }

        intent.setData(Uri.parse(link));
        startActivity(intent);
        finish();
    }
}

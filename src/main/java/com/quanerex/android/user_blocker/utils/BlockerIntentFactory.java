package com.quanerex.android.user_blocker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.user_blocker.models.BlockerModel;

/**
 * Makes the intent that opens a blocker's link: a "url" in the browser, a "deeplink" as a link of
 * this app (a dismissible one with dismiss=true), with the model's intent flags and its extras as
 * "extra_bundle_linkable". Another type opens nothing.
 */
public final class BlockerIntentFactory {
    public static final BlockerIntentFactory instance = new BlockerIntentFactory();

    public Intent createIntent(Context context, BlockerModel model) {
        Intent intent;
        if ("url".equals(model.type)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.link));
        } else if ("deeplink".equals(model.type)) {
            Uri uri = Uri.parse(model.link);
            if (model.isDismissible) {
                uri = uri.buildUpon().appendQueryParameter("dismiss", "true").build();
            }
            intent = new SafeIntent(context, uri);
        } else {
            return null;
        }
        intent.addFlags(model.priority);
        if (model.extras != null) {
            intent.putExtra("extra_bundle_linkable", model.extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}

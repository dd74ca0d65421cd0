package com.quanerex.android.user_blocker.adapters;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.quanerex.android.user_blocker.activities.ShieldActivity;
import com.quanerex.android.user_blocker.dtos.Action;
import com.quanerex.android.user_blocker.models.BlockerModel;
import com.quanerex.android.user_blocker.tracking.UserBlockerTracker;

import kotlin.Pair;

/**
 * A shield button's click (the shield's role of the merged ComponentClickListener): tracks the
 * action with its link, then opens the link with the shield's extras.
 */
public final class ShieldActionClickListener implements View.OnClickListener {
    private final String trackName;
    private final ShieldActivity shieldActivity;
    private final Action action;

    public ShieldActionClickListener(String trackName, ShieldActivity shieldActivity, Action action) {
        this.trackName = trackName;
        this.shieldActivity = shieldActivity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        Uri data = shieldActivity.getIntent().getData();
        String flowId = data != null ? data.getQueryParameter("flow_id") : null;
        UserBlockerTracker.INSTANCE.track(trackName, flowId,
                com.facebook.appevents.integrity.a.z(new Pair<>("deeplink", action.getLink())));
        Bundle extras = shieldActivity.extras;
        // Extras are passed on only when they hold at least one key.
        Bundle bundle = extras != null && extras.keySet().size() > 0 ? extras : null;
        androidx.activity.t.w(new BlockerModel(action.getType(), action.getLink(), false, false, false, 0, bundle), shieldActivity);
    }
}

package com.quanerex.android.remedy.challenges.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.quanerex.android.user_blocker.activities.ShieldActivity;
import com.quanerex.android.user_blocker.dtos.Action;
import com.quanerex.android.user_blocker.holders.ActionViewHolder;
import com.quanerex.android.user_blocker.models.BlockerModel;
import com.quanerex.android.user_blocker.tracking.UserBlockerTracker;

import kotlin.Pair;

/**
 * The merged click listener that its callers name ActionClickListener2, with the kinds of the lists
 * built so far (its body stands in the piece ActionClickListener.2.java, which stays out): kind 17
 * is a shield's link row, which tracks the link and opens it with the shield's extras and a close
 * button.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ActionClickListener2(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 17:
                ActionViewHolder holder = (ActionViewHolder) this.owner;
                Action linkAction = (Action) this.payload;
                ShieldActivity activity = (ShieldActivity) holder.listener;
                Uri data = activity.getIntent().getData();
                // The flow id comes from the launching intent's data URI.
                UserBlockerTracker.INSTANCE.track("SHIELD/LINK_ACTION", data != null ? data.getQueryParameter("flow_id") : null,
                        com.facebook.appevents.integrity.a.z(new Pair<>("deeplink", linkAction.getLink())));
                Bundle extras = activity.extras;
                // An empty or missing extras bundle is passed as null.
                Bundle linkExtras = extras != null && extras.keySet().size() > 0 ? extras : null;
                androidx.activity.t.w(new BlockerModel(linkAction.getType(), linkAction.getLink(), true, false, false, 0, linkExtras), activity);
                return;
            default:
                return;
        }
    }
}

/*
 * Drives the shield screen from each state of the shield's answer. Idle shows the spinner and
 * Failure is only tracked. Success first stores the expiration delay and flow id in the activity's
 * extras, then either leaves through the skip link or fills the bound views. The skip and close
 * links are opened through BlockerModel with those extras, so the next screen receives flow_id.
 */
package com.quanerex.android.user_blocker.observers;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.quanerex.android.user_blocker.activities.ShieldActivity;
import com.quanerex.android.user_blocker.data.Failure;
import com.quanerex.android.user_blocker.data.Idle;
import com.quanerex.android.user_blocker.data.Result2;
import com.quanerex.android.user_blocker.data.Success;
import com.quanerex.android.user_blocker.databinding.UserBlockerShieldActivityBinding;
import com.quanerex.android.user_blocker.dtos.Action;
import com.quanerex.android.user_blocker.dtos.responses.ShieldResponse;
import com.quanerex.android.user_blocker.models.BlockerModel;
import com.quanerex.android.user_blocker.tracking.UserBlockerTracker;
import com.quanerex.android.user_blocker.utils.UserBlockerStatus;

import java.util.Locale;

import kotlin.Pair;

/**
 * The shield screen's reaction to the shield's answer (the shield's role of the merged observer
 * ChangeDispatcher): a skip link is opened at once; otherwise the close icon, title, icon,
 * description and buttons of the answer are shown. An error is tracked.
 */
public final class ShieldStateObserver implements Observer<Result2> {
    private final ShieldActivity shieldActivity;

    public ShieldStateObserver(ShieldActivity shieldActivity) {
        this.shieldActivity = shieldActivity;
    }

    @Override
    public void onChanged(Result2 result) {
        // The flow id comes from the link that opened the shield; with no data or no flow_id
        // parameter it is null, and the tracking and extras then carry null.
        Uri data = shieldActivity.getIntent().getData();
        String flowId = data != null ? data.getQueryParameter("flow_id") : null;
        if (result instanceof Idle) {
            shieldActivity.showLoading();
        } else if (result instanceof Success) {
            ShieldResponse shield = (ShieldResponse) ((Success) result).data;
            // Without a delay nothing is written, so extras keeps whatever it already held under
            // that key.
            if (shield.getExpirationDelay() != null) {
                shieldActivity.extras.putLong("extra_expiration_delay", shield.getExpirationDelay());
            }
            // flow_id is put even when null, so the bundle holds at least one key and extras below
            // is always the activity's bundle.
            shieldActivity.extras.putString("flow_id", flowId);
            // An empty extras bundle is passed as null.
            Bundle extras = shieldActivity.extras.keySet().size() > 0 ? shieldActivity.extras : null;
            String skipDeeplink = shield.getSkipDeeplink();
            // A skip link bypasses the screen: the early return means showContent and
            // markShieldShown are never reached.
            if (skipDeeplink != null) {
                UserBlockerTracker.INSTANCE.track("SHIELD/SKIP", flowId,
                        com.facebook.appevents.integrity.a.z(new Pair<>("deeplink", skipDeeplink)));
                androidx.activity.t.w(new BlockerModel("deeplink", skipDeeplink, false, false, false, 0, extras), shieldActivity);
                return;
            }
            shieldActivity.showContent();
            UserBlockerShieldActivityBinding binding = shieldActivity.binding;
            Action closeAction = shield.getCloseAction();
            // Without a close action the icon keeps the visibility the layout gave it.
            if (closeAction != null) {
                binding.shieldCloseIcon.setVisibility(View.VISIBLE);
                // Unlike the skip link, the close link sets the fifth BlockerModel flag to true;
                // the listener keeps this answer's closeAction and extras.
                binding.shieldCloseIcon.setOnClickListener(view -> androidx.activity.t.w(new BlockerModel(closeAction.getType(),
                        closeAction.getLink(), false, false, true, 0, extras), shieldActivity));
            }
            // An empty title leaves the title view as the layout set it.
            if (shield.getTitle().length() > 0) {
                binding.shieldTitle.setVisibility(View.VISIBLE);
                binding.shieldTitle.setText(shield.getTitle());
            }
            // The drawable is resolved by name, so "lock" looks for user_blocker_ic_lock.
            String name = shield.getIcon().getName();
            // getIdentifier returns 0 when no drawable has that name.
            if (name != null) {
                binding.shieldMainIcon.setImageResource(shieldActivity.getResources()
                        .getIdentifier("user_blocker_ic_" + name, "drawable", shieldActivity.getPackageName()));
            }
            String url = shield.getIcon().getUrl();
            // The URL is applied after the named drawable, so when both are given the URL wins.
            if (url != null) {
                binding.shieldMainIcon.setImageURI(url);
            }
            if (shield.getDescription() != null) {
                binding.shieldDescription.setText(shield.getDescription());
            }
            // Each button is configured only when its action exists, and the track name tells the
            // two apart.
            if (shield.getPrimaryAction() != null) {
                shieldActivity.configureButton(shield.getPrimaryAction(), binding.shieldPrimaryAction, "SHIELD/MAIN_ACTION");
            }
            if (shield.getSecondaryAction() != null) {
                shieldActivity.configureButton(shield.getSecondaryAction(), binding.shieldSecondaryAction, "SHIELD/SECONDARY_ACTION");
            }
            // Reached only after the views are filled, so a skip never counts as a shown shield.
            UserBlockerStatus.markShieldShown();
        } else if (result instanceof Failure) {
            // The error's string form, lowercased in the device locale, is sent as verbose with
            // the flow id; the screen itself is not changed.
            UserBlockerTracker.INSTANCE.track("SHIELD/ERROR", flowId, com.facebook.appevents.integrity.a.z(
                    new Pair<>("verbose", String.valueOf(((Failure) result).error).toLowerCase(Locale.getDefault()))));
        }
    }
}

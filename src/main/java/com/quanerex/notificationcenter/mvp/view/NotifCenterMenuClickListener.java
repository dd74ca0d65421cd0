package com.quanerex.notificationcenter.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.core.app.NotificationManagerCompat;

import com.quanerex.android.notifications_helpers.notifications_permissions.ModalViewBuilder;
import com.quanerex.android.notifications_helpers.typed_modal.models.TypedModal;
import com.quanerex.android.notifications_helpers.typed_modal.utils.ModalViewType;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

/**
 * The notification center's edit entry (its case of the merged menu listener): with the helpers'
 * flow switched on and notifications off, the permission modal opens and the settings follow on
 * return; otherwise the notification settings open at once.
 */
public final class NotifCenterMenuClickListener implements MenuItem.OnMenuItemClickListener {
    private final NotifCenterFragment fragment;

    public NotifCenterMenuClickListener(NotifCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Context context = fragment.requireActivity().getApplicationContext();
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        boolean flag = flagProvider != null && flagProvider.isFlagEnabled(context, "notification_helpers_flow_enabled", false);
        FeatureFlags.trackFlag("notification_helpers_flow_enabled", flag);
        if (flag && !NotificationManagerCompat.from(fragment.requireContext()).areNotificationsEnabled()) {
            Intent intent = new Intent(context, ModalViewBuilder.class);
            intent.putExtra("modal", new TypedModal("center_settings", ModalViewType.DEFAULT, 7, 3, true));
            fragment.startActivity(intent);
            fragment.openSettingsOnResume = Boolean.TRUE;
        } else {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("logistics://notification_settings")));
        }
        return true;
    }
}

/*
 * Menu-item click listener whose int type decides what the untyped target is and what a click
 * does. Type 0 treats target as a WebViewCallApi and asks the page to run
 * custom_navigation_icon_clicked. Other types treat it as a NotifCenterFragment and open either a
 * notification permission modal or the notification settings screen. Every click returns true, so
 * the item is reported as handled.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.core.app.NotificationManagerCompat;

import com.quanerex.android.mlwebkit.core.action.api.WebViewCallApi;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.notifications_helpers.notifications_permissions.ModalViewBuilder;
import com.quanerex.android.notifications_helpers.typed_modal.models.TypedModal;
import com.quanerex.android.notifications_helpers.typed_modal.utils.ModalViewType;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;
import com.quanerex.notificationcenter.mvp.view.NotifCenterFragment;

public final class ToolbarMenuClickListener implements MenuItem.OnMenuItemClickListener {

    public final int type;

    public final Object target;

    public ToolbarMenuClickListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        // Type 0 handles the webkit navigation icon, any other type the notification settings item
        switch (type) {
            case 0:
                // target must match type; a mismatched pair fails here with ClassCastException.
                final WebViewCallApi webViewCallApi = (WebViewCallApi) target;
                LandingUtils.checkParameterNotNull(webViewCallApi, "$webKitJavascriptApi");
                LandingUtils.checkParameterNotNull(menuItem, "it");
                webViewCallApi.callMethod("custom_navigation_icon_clicked", null);
                return true;
            default:
                final NotifCenterFragment notifCenterFragment = (NotifCenterFragment) target;
                final Context applicationContext = notifCenterFragment.requireActivity().getApplicationContext();
                LandingUtils.checkParameterNotNull(applicationContext, "context");
                boolean flag = false;
                // Without a flag provider the flag stays false, and trackFlag records whichever
                // value was used.
                final FlagProvider flagProvider = FeatureFlags.flagProvider;
                if (flagProvider != null) {
                    flag = flagProvider.isFlagEnabled(applicationContext, "notification_helpers_flow_enabled", false);
                }
                FeatureFlags.trackFlag("notification_helpers_flow_enabled", flag);
                // The modal opens only when the flag is on and the app's notifications are
                // disabled. Every other case goes to the settings screen through a deep-link view
                // intent.
                if (flag && !NotificationManagerCompat.from(notifCenterFragment.requireContext()).areNotificationsEnabled()) {

                    final Intent intent = new Intent(notifCenterFragment.getActivity(), ModalViewBuilder.class);

                    final TypedModal mTypedModal = new TypedModal("center_settings", ModalViewType.DEFAULT, 7, 3, true);
                    intent.putExtra("modal", mTypedModal);

                    notifCenterFragment.startActivity(intent);
                    // Only this path sets openSettingsOnResume; the settings intent path leaves it
                    // as it was.
                    notifCenterFragment.openSettingsOnResume = Boolean.TRUE;
                    return true;
                } else {
                    notifCenterFragment.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("logistics://notification_settings")));

                }
                return true;
        }
    }
}

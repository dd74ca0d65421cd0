/*
 * Drives the notification-permission flow and its stored counters. showPermissionRequest builds a
 * forced modal from string resources and a Lottie resource, then passes it with the caller's
 * options to the permissions library's manager for the PostNotifications permission.
 * saveDismissDate writes the current date under a storage property. incrementFrequency grows a
 * stored counter up to a cap through this instance's PermissionsStorage. areNotificationsEnabled
 * reports the app-wide notification switch.
 */
package com.quanerex.android.notifications_helpers.notifications_permissions;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.core.app.NotificationManagerCompat;

import com.tortadex.driver.R;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction;
import com.quanerex.android.local.storage.result.Failure;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.local.storage.transaction.TransactionHandler;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mobile_permissions.permissions.Permission;
import com.quanerex.android.mobile_permissions.permissions.enums.OptionType;
import com.quanerex.android.mobile_permissions.permissions.enums.TypeResource;
import com.quanerex.android.mobile_permissions.permissions.models.ForcedModal;
import com.quanerex.android.mobile_permissions.permissions.models.Resource;
import com.quanerex.android.notifications_helpers.notifications_permissions.utils.PermissionsStorage;
import com.quanerex.android.notifications_helpers.notifications_permissions.utils.PermissionsStorageKeys;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class PermissionManager {

    /**
     * Each PermissionManager gets its own storage wrapper, including the one created on every
     * accept click.
     */
    public final PermissionsStorage store;

    public PermissionManager() {
        store = new PermissionsStorage();
    }

    public final void showPermissionRequest(ComponentActivity activity, Map<OptionType, String> options) {
        LandingUtils.checkParameterNotNull(activity, "activity");
        LandingUtils.checkParameterNotNull(options, "options");

        String modalTitle = activity.getString(R.string.notifications_helpers_notifications_permissions_forced_titleSettings);
        // Only the title and text are null-checked; the two button labels are passed as returned.
        LandingUtils.checkNotNullValue(modalTitle, "activity.getString(R.str…ons_forced_titleSettings)");
        String modalText = activity.getString(R.string.notifications_helpers_notifications_permissions_forced_textSettings);
        LandingUtils.checkNotNullValue(modalText, "activity.getString(R.str…ions_forced_textSettings)");

        ForcedModal forcedModal =
                new ForcedModal(
                        modalTitle,
                        modalText,
                        new Resource(TypeResource.LOTTIE, "notification-permission-force"),
                        activity.getString(R.string.notifications_helpers_notifications_permissions_btnAccept),
                        activity.getString(R.string.notifications_helpers_notifications_permissions_btnNotNow)
                );

        // Fully qualified because the library class shares this class's simple name.
        com.quanerex.android.mobile_permissions.permissions.PermissionManager permissionManager = new com.quanerex.android.mobile_permissions.permissions.PermissionManager(activity);
        // The first argument is null, and the copied array keeps its single entry,
        // PostNotifications.
        permissionManager.requestPermissions(null, forcedModal, options,
                Arrays.copyOf(new Permission[]{Permission.PostNotifications.INSTANCE}, 1));
    }

    public final void saveDismissDate(PropertyId dateId) {
        LandingUtils.checkParameterNotNull(dateId, "dateId");
        // The result is unwrapped by hand: Failure gives null, Success gives its value, and any
        // other subtype throws.
        StorageResult result = io.reactivex.internal.operators.observable.b.H(dateId, PermissionsStorageKeys.catalog);
        Object value;
        if (result instanceof Failure) {
            value = null;
        } else {
            if (!(result instanceof Success)) {
                throw new NoWhenBranchMatchedException();
            }
            value = ((Success) result).value;
        }
        TransactionHandler transaction = (TransactionHandler) value;
        // Null after a Failure, so the date is skipped silently; otherwise the current time is
        // written.
        if (transaction != null) {
            ((DefaultKvsTransaction) transaction).write(new Date());
        }
    }

    public final void incrementFrequency(PropertyId frequencyId, int frequency, int amountOfTimes) {
        LandingUtils.checkParameterNotNull(frequencyId, "frequencyId");
        Integer savedFrequency = store.readFrequency(frequencyId);
        // The first call seeds the counter with one step rather than adding to zero.
        if (savedFrequency == null) {
            store.writeFrequency(frequency, frequencyId);
            return;
        }

        // Grows by frequency while below amountOfTimes times frequency. Example: frequency 3 and
        // amountOfTimes 4 give a cap of 12, so stored values run 3, 6, 9, 12 and then stop, since
        // 12 is not below 12.
        if (savedFrequency.intValue() < amountOfTimes * frequency) {
            store.writeFrequency(savedFrequency.intValue() + frequency, frequencyId);
        }
    }

    public final boolean areNotificationsEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // Reflects the app-wide notification setting, not individual channels.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}

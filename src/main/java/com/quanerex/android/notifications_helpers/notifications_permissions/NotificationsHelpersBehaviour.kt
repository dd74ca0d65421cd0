/*
 * Decides, when this Behaviour is created with a context, whether to open the
 * notifications-permission modal activity. It reads a stored first-time flag through a key-value
 * transaction. If no flag is stored, it writes false and shows nothing. Once the flag exists, the
 * modal opens only when store.canShow accepts its frequency and date keys and priority,
 * notifications are disabled and the remote flag is on. It then records the frequency and dismiss
 * dates and starts ModalViewBuilder with the modal as an extra.
 */
package com.quanerex.android.notifications_helpers.notifications_permissions

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.core.behaviour.Behaviour
import com.quanerex.android.local.storage.catalog.PropertyId
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction
import com.quanerex.android.local.storage.result.Failure
import com.quanerex.android.local.storage.result.Success
import com.quanerex.android.mobile_permissions.permissions.MobilePermissionsCreator
import com.quanerex.android.notifications_helpers.notifications_permissions.models.PermissionsModal
import com.quanerex.android.notifications_helpers.notifications_permissions.utils.PermissionsStorageKeys
import com.quanerex.android.notifications_helpers.typed_modal.models.TypedModal
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags

class NotificationsHelpersBehaviour(val modal: PermissionsModal) : Behaviour() {

    /**
     * Created on first use inside onCreate, whose receiver block resolves the store and the
     * permission helper calls.
     */
    private val permissionManager by lazy { PermissionManager() }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the modal is parceled, so CREATOR must rebuild the behaviour from that single
        // value.
        out.writeParcelable(modal, flags)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without a context nothing is read, written or launched.
        val context = context ?: return

        with(permissionManager) {
            // The modal must also be a TypedModal, or this cast throws ClassCastException before
            // any storage access.
            val typedModal = modal as TypedModal
            val firstTimeTransaction = when (
                val result = io.reactivex.internal.operators.observable.b.H(
                    PermissionsStorageKeys.firstTimeKey,
                    PermissionsStorageKeys.catalog
                )
            ) {
                is Failure -> null
                is Success -> result.value
                else -> null
            } as DefaultKvsTransaction?
            val firstTimeModalAppeared = firstTimeTransaction?.read()?.let { readResult ->
                when (readResult) {
                    is Failure -> null
                    is Success -> readResult.value
                    else -> null
                } as Boolean?
            }
            // The first run only stores the flag; the modal can be shown from the next run on.
            if (firstTimeModalAppeared == null) {
                // The lookup is repeated for the same key, and a null transaction leaves the flag
                // unwritten, so the next creation again counts as the first.
                val transaction = when (
                    val result = io.reactivex.internal.operators.observable.b.H(
                        PermissionsStorageKeys.firstTimeKey,
                        PermissionsStorageKeys.catalog
                    )
                ) {
                    is Failure -> null
                    is Success -> result.value
                    else -> null
                } as DefaultKvsTransaction?
                transaction?.write(false)
            }
            // Because of && short-circuiting, the first run never calls canShow, and notifications
            // are checked only when canShow passes.
            if (firstTimeModalAppeared != null &&
                store.canShow(modal.frequencyStorageKey(), modal.dateStorageKey(), typedModal.priority) &&
                !areNotificationsEnabled(context)
            ) {
                // Stays true when there is no provider or it returns null, and the final value is
                // what gets tracked.
                var flagEnabled = true
                context.let { activeContext ->
                    FeatureFlags.flagProvider
                        ?.isFlagEnabled(activeContext, "notification_helpers_flow_enabled", true)
                        ?.let { flagValue -> flagEnabled = flagValue }
                }
                FeatureFlags.trackFlag("notification_helpers_flow_enabled", flagEnabled)

                if (flagEnabled) {
                    // For example, a dismissible modal whose context is "settings" stamps both
                    // "date_modal_main" and its own date key, while a "main" modal stamps only its
                    // own.
                    if (typedModal.dismissible && typedModal.modalContext != "main") {
                        saveDismissDate(PropertyId("date_modal_main"))
                    }
                    // Frequency and date are saved before the activity starts, so the showing
                    // counts even if startActivity throws.
                    incrementFrequency(modal.frequencyStorageKey(), typedModal.priority, typedModal.frequency)
                    saveDismissDate(modal.dateStorageKey())
                    context.startActivity(
                        Intent(context, ModalViewBuilder::class.java).putExtra("modal", modal)
                    )
                }
            }
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationsHelpersBehaviour> =
            MobilePermissionsCreator(19) as Parcelable.Creator<NotificationsHelpersBehaviour>
    }
}

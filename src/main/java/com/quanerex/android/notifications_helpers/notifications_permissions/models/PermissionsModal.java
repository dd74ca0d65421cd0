/*
 * Builds the storage keys for a modal's last date and frequency by joining the prefix date_modal_
 * or frequency_modal_ with its modalContext. Both methods cast this to TypedModal, so any other
 * subclass fails with ClassCastException.
 */
package com.quanerex.android.notifications_helpers.notifications_permissions.models;

import android.os.Parcelable;

import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.notifications_helpers.typed_modal.models.TypedModal;
import unnamed.CameraOptionsHelper;

public abstract class PermissionsModal implements Parcelable {

    public final PropertyId dateStorageKey() {
        return new PropertyId(CameraOptionsHelper.concat("date_modal_", ((TypedModal) this).modalContext));
    }

    public final PropertyId frequencyStorageKey() {
        return new PropertyId(CameraOptionsHelper.concat("frequency_modal_", ((TypedModal) this).modalContext));
    }
}

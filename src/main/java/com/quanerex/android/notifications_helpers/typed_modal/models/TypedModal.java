package com.quanerex.android.notifications_helpers.typed_modal.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.notifications_helpers.notifications_permissions.models.PermissionsModal;
import com.quanerex.android.notifications_helpers.typed_modal.utils.ModalViewType;

import org.jetbrains.annotations.NotNull;

/**
 * That object it is the Model of the typed PermissionsModal object.
 */
public final class TypedModal extends PermissionsModal {
    public static final Parcelable.Creator<TypedModal> CREATOR = new TypedModalCreator();

    /**
     * The modal context string
     */
    @NotNull
    public final String modalContext;

    /**
     * The view type of the modal
     */
    @NotNull
    public final ModalViewType viewType;

    /**
     * The priority of the modal
     */
    public final int priority;

    /**
     * The frequency of the modal
     */
    public final int frequency;

    /**
     * Whether the modal can be dismissed
     */
    public final boolean dismissible;

    public TypedModal(@NotNull String modalContext, @NotNull ModalViewType viewType, int priority, int frequency, boolean dismissible) {
        super();
        // Rejects null modalContext and viewType at construction. Otherwise the failure would come
        // later, from viewType.name() or from building the storage keys.
        LandingUtils.checkNotNullParameter(modalContext, "modalContext");
        LandingUtils.checkNotNullParameter(viewType, "viewType");
        this.modalContext = modalContext;
        this.viewType = viewType;
        this.priority = priority;
        this.frequency = frequency;
        this.dismissible = dismissible;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    /**
     * This write order is the parcel format: modalContext, viewType name, priority, frequency,
     * then dismissible as 1 or 0. Whatever reads the parcel must follow the same order.
     */
    @Override
    public final void writeToParcel(@NotNull Parcel out, int flags) {
        LandingUtils.checkNotNullParameter(out, "out");
        out.writeString(this.modalContext);
        // Written by name, not ordinal, so reordering the enum constants keeps old parcels
        // readable, but renaming a constant does not.
        out.writeString(this.viewType.name());
        out.writeInt(this.priority);
        out.writeInt(this.frequency);
        out.writeInt(this.dismissible ? 1 : 0);
    }

}

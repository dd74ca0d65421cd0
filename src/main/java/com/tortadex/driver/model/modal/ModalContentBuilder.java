/*
 * Static factory for ModalContentData filled from string resources. The camera and location
 * permission helpers differ only in their title resource. They share a private overload that sets
 * the title and a common primary action text. The no-erasable variant sets its own title, subtitle
 * and primary action text. Each call returns a new instance.
 */
package com.tortadex.driver.model.modal;

import android.content.Context;

import com.tortadex.driver.R;

public final class ModalContentBuilder {

    /**
     * Private constructor, because the class only holds static helpers.
     */
    private ModalContentBuilder() {

    }

    public static ModalContentData createCameraPermissionModalData(final Context context) {
        return createPermissionModalData(context, R.string.melidriver_permissions_warning_camera_title);
    }

    public static ModalContentData createLocationPermissionModalData(final Context context) {
        return createPermissionModalData(context, R.string.melidriver_permissions_warning_location_title);
    }

    /**
     * Resolves the resource id to text and delegates to the string overload.
     */
    public static ModalContentData createPermissionModalData(final Context context, final int titleRes) {
        return createPermissionModalData(context, context.getResources().getString(titleRes));
    }

    /**
     * Leaves subtitle, secondary action text, tracks and action null.
     */
    private static ModalContentData createPermissionModalData(final Context context, final String title) {
        final ModalContentData data = new ModalContentData();

        data.setTitle(title);

        data.setPrimaryActionText(context.getResources()
                .getString(R.string.melidriver_permissions_warning_primary_action));

        return data;
    }

    public static ModalContentData createNoErasableModalData(final Context context) {
        final ModalContentData data = new ModalContentData();

        data.setTitle(context.getResources().getString(R.string.melidriver_qr_modal_delete_package_title));

        data.setSubtitle(context.getResources().getString(R.string.melidriver_qr_modal_delete_package_subtitle));

        data.setPrimaryActionText(context.getResources().getString(R.string.melidriver_qr_modal_delete_package_cancel));

        return data;
    }
}

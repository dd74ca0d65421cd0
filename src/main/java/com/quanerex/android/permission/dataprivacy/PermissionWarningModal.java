/*
 * Builds a card-style warning dialog about location permission, with an HTML-formatted title and
 * message and two buttons tied to accept and cancel callbacks. The constructor assembles the
 * content and passes button creation, along with this object, to ModalButtonsContent. It then
 * stores the built dialog fragment in modal for the caller to show. createButton makes one button
 * whose click runs its callback and then dismisses the dialog.
 */
package com.quanerex.android.permission.dataprivacy;

import android.content.Context;
import android.os.Build;
import android.text.Html;

import androidx.fragment.app.FragmentActivity;

import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.andesui.modal.card.builder.ModalCardBuilder;
import com.quanerex.android.andesui.modal.card.dialogfragment.ModalCardDialogFragment;
import com.quanerex.android.andesui.modal.common.ModalContent;
import com.quanerex.android.andesui.modal.common.ModalInterface;
import com.quanerex.android.data_privacy_helper.libdataprivacy.ui.ModalButtonsContent;
import com.quanerex.android.permission.PermissionCallback;

public final class PermissionWarningModal {

    public ModalCardDialogFragment modal;
    public AndesButton primaryButton;
    public AndesButton secondaryButton;

    public PermissionWarningModal(final FragmentActivity context,
        final String title,
        final String message,
        final String acceptButtonText,
        final String cancelButtonText,
        final PermissionCallback acceptAction,
        final PermissionCallback cancelAction) {
        final ModalContent modalContent;

        // The strict comparison leaves out level N itself: on API 24 the else branch and
        // one-argument Html.fromHtml run, and the flags form is used from level 25 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            modalContent = new ModalContent(
                Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY),
                Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY),
                null,
                null,
                null
            );
        } else {
            modalContent = new ModalContent(
                Html.fromHtml(title),
                Html.fromHtml(message),
                null,
                null,
                null
            );
        }

        final ModalButtonsContent buttonsContent = new ModalButtonsContent(this, context, acceptButtonText, acceptAction,
            cancelButtonText, cancelAction, 1);

        final ModalCardBuilder builder = new ModalCardBuilder(modalContent);
        builder.dismissible = true;
        builder.headerFixed = true;
        builder.onShowCallback = new DataPrivacyModalCreate1(null);
        builder.onDismissCallback = new DataPrivacyModalCreate2(null);
        builder.buttonGroupCreator = buttonsContent;
        modal = builder.build();
    }

    /**
     * A null callback is allowed, and the click then only dismisses the dialog.
     */
    public final AndesButton createButton(Context context,
        ModalInterface hierarchyButtonData,
        String text,
        PermissionCallback callback,
        AndesButtonHierarchy buttonHierarchy) {

        AndesButton button = new AndesButton(context, null, buttonHierarchy, text,
            10);
        // The callback runs before dismiss, so it executes while the dialog is still showing.
        button.setOnClickListener(view -> {
            if (callback != null) {
                callback.onComplete();
            }
            hierarchyButtonData.dismiss();
        });
        return button;
    }
}

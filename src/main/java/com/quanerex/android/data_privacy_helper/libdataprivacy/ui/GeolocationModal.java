/*
 * Wraps an Andes card modal built from an HTML-rendered title and content, with a fixed,
 * non-dismissible button group. The constructor builds the dialog at once. ModalButtonsContent
 * receives this instance along with both labels and actions, and createButton's click listener
 * runs the given action and then dismisses the modal.
 */
package com.quanerex.android.data_privacy_helper.libdataprivacy.ui;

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
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Generates a modal with the given title and content, and two different actions: accept and
 * cancel.
 */
public final class GeolocationModal {

  public AndesButton cancelButton;
  public AndesButton acceptButton;

  public ModalCardDialogFragment dialog;

  public GeolocationModal(FragmentActivity context, String title, String content, String acceptString, String cancelString, Function0<Unit> onAccept, Function0<Unit> onCancel) {
    LandingUtils.checkParameterNotNull(context, "context");
    LandingUtils.checkParameterNotNull(content, "content");

    ModalContent modalContent;

    // Above API 24 the mode-taking fromHtml overload is used with legacy mode, and older versions
    // use the single-argument form. The test is strictly greater than N, so API 24 itself takes
    // the older overload even though the newer one exists there.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
      modalContent = new ModalContent(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY),
          Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY), null, null, null);

    } else {
      modalContent = new ModalContent(Html.fromHtml(title), Html.fromHtml(content), null, null, null);

    }

    ModalButtonsContent buttonsContent = new ModalButtonsContent(this, context, acceptString, onAccept,
        cancelString, onCancel, 0);
    ModalCardBuilder builder = new ModalCardBuilder(modalContent);
    builder.fixedButtonGroup = true;
    builder.dismissible = false;
    builder.buttonGroupCreator = buttonsContent;

    // dialog is assigned only here, so it is non-null once construction finishes.
    dialog = builder.build();
  }

  public final AndesButton createButton(Context context, ModalInterface modal, String text, final Function0<Unit> method,
      AndesButtonHierarchy hierarchy) {
    AndesButton button = new AndesButton(context, null, hierarchy, text,
        10);
    // The action runs before dismiss, so if method throws, the modal is not dismissed by this
    // listener.
    button.setOnClickListener(view -> {
      method.invoke();
      modal.dismiss();
    });
    return button;
  }
}

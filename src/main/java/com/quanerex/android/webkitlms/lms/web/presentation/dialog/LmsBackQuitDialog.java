/*
 * Variant-2 alert dialog that replaces both content building and setup. It inflates the two-button
 * alert layout with the back-quit text and labels, and wires the dialog the way variant 0 does,
 * but with its own back-key listener and cancel-button mode. Because both builders are replaced,
 * the variant passed to the parent is left with no effect on what gets built, and the parent's n
 * shows the stored dialog the same way for every variant.
 */
package com.quanerex.android.webkitlms.lms.web.presentation.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.webkitlms.lms.web.di.LmsWebDependencies;

public final class LmsBackQuitDialog extends LmsAlertDialog {
    @Override // com.quanerex.android.webkitlms.lms.web.presentation.dialog.LmsAlertDialog
    public final View createContentView(Activity activity) {
        Context context = LmsWebDependencies.contextProvider.getContext(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.webkit_lms_lms_alert_dialog, null);
        ((TextView) view.findViewById(R.id.bodyContent)).setText(HtmlCompat.fromHtml(activity.getApplicationContext().getString(R.string.webkit_lms_lms_back_salir_message_text), HtmlCompat.FROM_HTML_MODE_LEGACY));
        ((TextView) view.findViewById(com.facetec.sdk.R.id.title)).setText(context.getString(R.string.webkit_lms_lms_back_salir_message_title));
        ((AndesButton) view.findViewById(R.id.activate_cancel)).setText(context.getString(R.string.webkit_lms_lms_back_Salir_message_action_cancel));
        ((AndesButton) view.findViewById(R.id.activate)).setText(context.getString(R.string.webkit_lms_lms_back_salir_message_action_go));
        return view;
    }

    @Override // com.quanerex.android.webkitlms.lms.web.presentation.dialog.LmsAlertDialog
    public final void l(Activity activity) {
        View contentView = createContentView(activity);
        // The dialog comes from i with the light alert theme; the null checks below cover only the
        // dialog, while the button lookups expect contentView and both buttons to exist.
        this.dialog = i(activity, com.facetec.sdk.R.style.Base_Theme_AppCompat_Light_Dialog_Alert, contentView);
        AlertDialog current = this.dialog;
        if (current != null) {
            current.setCanceledOnTouchOutside(false);
        }
        AlertDialog current2 = this.dialog;
        if (current2 != null) {
            current2.setCancelable(false);
        }
        AlertDialog current3 = this.dialog;
        if (current3 != null) {
            // Like the first and third shared instances, this one dismisses the dialog on back key
            // release.
            current3.setOnKeyListener(BackKeyDismissListener.DISMISS_ON_BACK_SECOND);
        }
        ((AndesButton) contentView.findViewById(R.id.activate)).setOnClickListener(clicked -> dismiss());
        ((AndesButton) contentView.findViewById(R.id.activate_cancel)).setOnClickListener(new DialogClickListener(activity, 1));
    }

    public LmsBackQuitDialog() {
        super(2);
    }
}

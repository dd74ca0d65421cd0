/*
 * Builds, configures and shows one of three dialogs selected by variant: 0 is a two-button alert
 * with extra body text, 1 is a full-screen layout with one button, and any other value is a
 * two-button alert whose body ends in bold text. Callers run l to inflate the content, obtain the
 * dialog from i and wire its listeners, then run n to show it. Every built dialog turns off
 * cancelling and outside taps, so only its key listener and buttons can close it.
 */
package com.quanerex.android.webkitlms.lms.web.presentation.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.webkitlms.lms.web.di.LmsWebDependencies;

public class LmsAlertDialog extends LmsDialog {
    /**
     * Set by l from the value i returns, and null until l runs; while it is null, n and dismiss do
     * nothing.
     */
    public AlertDialog dialog;
    /**
     * Selects the layout, text, theme, back-key listener and button wiring in createContentView
     * and l; subclasses set it through the constructor.
     */
    public final int variant;

    public LmsAlertDialog(int variant) {
        super();
        this.variant = variant;
    }

    /**
     * Inflates the variant's layout with no parent and fills its text. Titles, labels and some
     * strings come from the context given by the shared context provider, while the other body
     * strings come from the application context.
     */
    public View createContentView(Activity activity) {
        switch (this.variant) {
            case 0: {
                Context context = LmsWebDependencies.contextProvider.getContext(activity);
                // Variant 0 fills the body from HTML text and sets the title and both button
                // labels.
                View view = activity.getLayoutInflater().inflate(R.layout.webkit_lms_lms_alert_dialog, null);
                ((TextView) view.findViewById(R.id.bodyContent)).setText(HtmlCompat.fromHtml(activity.getApplicationContext().getString(R.string.webkit_lms_lms_back_salir_message_extra_text), HtmlCompat.FROM_HTML_MODE_LEGACY));
                ((TextView) view.findViewById(com.facetec.sdk.R.id.title)).setText(context.getString(R.string.webkit_lms_lms_back_salir_message_title));
                ((AndesButton) view.findViewById(R.id.activate_cancel)).setText(context.getString(R.string.webkit_lms_lms_back_Salir_message_action_cancel));
                ((AndesButton) view.findViewById(R.id.activate)).setText(context.getString(R.string.webkit_lms_lms_back_salir_message_action_go));
                return view;
            }
            case 1: {
                Context context = LmsWebDependencies.contextProvider.getContext(activity);
                // Variant 1 sets only the body and title; its single button keeps whatever label
                // the layout gives it.
                View view = activity.getLayoutInflater().inflate(R.layout.webkit_lms_lms_full_screen_alert_dialog, null);
                ((TextView) view.findViewById(R.id.full_screen_body_content)).setText(HtmlCompat.fromHtml(activity.getApplicationContext().getString(R.string.webkit_lms_lms_no_internet_body), HtmlCompat.FROM_HTML_MODE_LEGACY));
                ((TextView) view.findViewById(R.id.full_screen_title)).setText(context.getString(R.string.webkit_lms_lms_no_internet_title));
                return view;
            }
            default: {
                Context context = LmsWebDependencies.contextProvider.getContext(activity);
                // The body is HTML built as the message text, a space, then the second string
                // wrapped in b tags, so with strings A and B it renders as "A B" with B in bold.
                // The button labels stay as the layout defines them.
                View view = activity.getLayoutInflater().inflate(R.layout.webkit_lms_lms_alert_dialog, null);
                ((TextView) view.findViewById(R.id.bodyContent)).setText(HtmlCompat.fromHtml(context.getString(R.string.webkit_lms_lmsSalir_message_text) + " <b>" + activity.getApplicationContext().getString(R.string.webkit_lms_lmsSalir_message_my_learning) + "</b>", HtmlCompat.FROM_HTML_MODE_LEGACY));
                ((TextView) view.findViewById(com.facetec.sdk.R.id.title)).setText(context.getString(R.string.webkit_lms_lmsSalir_message_title));
                return view;
            }
        }
    }

    @Override
    public void l(Activity activity) {
        switch (this.variant) {
            case 0: {
                View view = createContentView(activity);
                AlertDialog created = i(activity, com.facetec.sdk.R.style.Base_Theme_AppCompat_Light_Dialog_Alert, view);
                this.dialog = created;
                // Each setting checks the dialog for null, so a null result from i skips
                // configuration, yet the buttons below are still wired.
                if (created != null) {
                    created.setCanceledOnTouchOutside(false);
                }
                Dialog current = this.dialog;
                if (current != null) {
                    current.setCancelable(false);
                }
                Dialog current2 = this.dialog;
                if (current2 != null) {
                    // With cancelling off, this listener is what lets a back key release close
                    // variant 0.
                    current2.setOnKeyListener(BackKeyDismissListener.DISMISS_ON_BACK_FIRST);
                }
                if (view != null) {
                    View button = (AndesButton) view.findViewById(R.id.activate);
                    if (button != null) {
                        // The activate button only closes this dialog; the cancel button hands the
                        // click to the registry's quit-dialog cancel action.
                        button.setOnClickListener(clicked -> dismiss());
                    }
                }
                if (view != null) {
                    View button = (AndesButton) view.findViewById(R.id.activate_cancel);
                    if (button != null) {
                        button.setOnClickListener(new DialogClickListener(activity, 0));
                    }
                }
                return;
            }
            case 1: {
                View view = createContentView(activity);
                AlertDialog created = i(activity, R.style.webkit_lms_lms_dialog_theme, view);
                this.dialog = created;
                if (created != null) {
                    created.setCanceledOnTouchOutside(false);
                }
                Dialog current = this.dialog;
                if (current != null) {
                    current.setCancelable(false);
                }
                Dialog current2 = this.dialog;
                if (current2 != null) {
                    // Back releases are consumed without dismissing, so the back key cannot close
                    // the full-screen dialog; its button recreates the activity instead.
                    current2.setOnKeyListener(BackKeyDismissListener.BACK_IGNORED);
                }
                if (view != null) {
                    View button = (AndesButton) view.findViewById(R.id.full_screen_activate);
                    if (button != null) {
                        button.setOnClickListener(new DialogClickListener(activity, 2));
                    }
                }
                return;
            }
            default: {
                View view = createContentView(activity);
                AlertDialog created = i(activity, com.facetec.sdk.R.style.Base_Theme_AppCompat_Light_Dialog_Alert, view);
                this.dialog = created;
                if (created != null) {
                    created.setCanceledOnTouchOutside(false);
                }
                Dialog current = this.dialog;
                if (current != null) {
                    current.setCancelable(false);
                }
                Dialog current2 = this.dialog;
                if (current2 != null) {
                    current2.setOnKeyListener(BackKeyDismissListener.DISMISS_ON_BACK_THIRD);
                }
                View button = (AndesButton) view.findViewById(R.id.activate);
                if (button != null) {
                    button.setOnClickListener(clicked -> dismiss());
                }
                ((AndesButton) view.findViewById(R.id.activate_cancel)).setOnClickListener(new DialogClickListener(activity, 3));
                return;
            }
        }
    }

    @Override
    public final void n() {
        switch (this.variant) {
            case 0: {
                Dialog current = this.dialog;
                if (current != null) {
                    current.show();
                }
                return;
            }
            case 1: {
                Dialog current = this.dialog;
                if (current != null) {
                    current.show();
                }
                return;
            }
            default: {
                Dialog current = this.dialog;
                if (current != null) {
                    current.show();
                }
                return;
            }
        }
    }

    /** Closes the dialog, when it was built. */
    public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

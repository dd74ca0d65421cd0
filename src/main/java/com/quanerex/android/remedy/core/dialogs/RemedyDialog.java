/*
 * Shows a dialog whose title, description, icon and buttons come from fragment arguments and an
 * optional PopUp. A string argument, when present, overrides the matching PopUp field. The two
 * static listeners are shared by every instance. RemedyDialogClickListener reads them at click
 * time, so the listener assigned last is the one that runs.
 */
package com.quanerex.android.remedy.core.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.PopUp;
import com.quanerex.android.ui.widgets.DismissableDialog;

public class RemedyDialog extends DismissableDialog {

    /**
     * Button index 0 reads this field and every other index reads secondaryListener; when the
     * field is null, a click does nothing.
     */
    public static DialogActionListener primaryListener;
    public static DialogActionListener secondaryListener;

    @Override
    public final String getTitle() {
        return "";
    }

    @Override
    public final int getContentView() {
        return R.layout.remedy_activity_dialog;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Replaces the window background with the remedy_dialog_background color so the dialog's
        // own container can be made transparent below.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this.getActivity(), R.color.remedy_dialog_background)));
        return dialog;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        view.findViewById(R.id.ui_melidialog_container)
                .setBackgroundColor(Color.TRANSPARENT);
        // Tints the inherited close button white so it shows against the custom background.
        ImageViewCompat.setImageTintList((ImageView) view.findViewById(R.id.ui_melidialog_close_button),
                ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.ui_meli_white)));

        // getArguments() must be non-null here and in every read below, or this method throws a
        // NullPointerException; the "popup" entry itself may be absent.
        PopUp popUp = this.getArguments().getParcelable("popup");

        AndesButton primaryAndesButton = getView().findViewById(R.id.remedy_dialog_primary_button);
        // Click listeners are attached even to buttons that stay hidden, so a button made visible
        // later already dispatches to the right listener.
        primaryAndesButton.setOnClickListener(new RemedyDialogClickListener(this, 0));

        AndesButton secondaryAndesButton = getView().findViewById(R.id.remedy_dialog_secondary_button);
        secondaryAndesButton.setOnClickListener(new RemedyDialogClickListener(this, 1));

        // The "title" argument wins over the PopUp title: with no argument and a PopUp titled
        // "Verify", "Verify" is shown; with neither, the title view is left untouched.
        String title = this.getArguments().getString("title") == null ? (popUp == null ? null : popUp.getTitle()) : this.getArguments().getString("title");
        if (title != null) {
            getView().findViewById(R.id.remedy_dialog_title).setVisibility(View.VISIBLE);
            ((TextView) getView().findViewById(R.id.remedy_dialog_title)).setText(title);
        }

        String description = this.getArguments().getString("description") == null ? (popUp == null ? null : popUp.getDescription()) : this.getArguments().getString("description");
        if (description != null) {
            getView().findViewById(R.id.remedy_dialog_description).setVisibility(View.VISIBLE);
            TextView dialogDescription = (TextView) getView().findViewById(R.id.remedy_dialog_description);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // The description is parsed as HTML. API 24 and later use compact mode, and older
                // versions use the legacy single-argument overload.
                dialogDescription.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT));
            } else {
                dialogDescription.setText(Html.fromHtml(description));
            }
            TextView descriptionView = (TextView) getView().findViewById(R.id.remedy_dialog_description);
            // Bundle.getInt returns 0 for a missing key, so 0 means keep the layout's text color
            // and a fully transparent color cannot be requested.
            int color = this.getArguments().getInt("description_color");
            if (color != 0)
                descriptionView.setTextColor(color);
        }

        String iconName = this.getArguments().getString("icon") == null ? (popUp == null ? null : popUp.getIcon()) : this.getArguments().getString("icon");
        if (iconName != null) {
            getView().findViewById(R.id.remedy_dialog_icon).setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) getView().findViewById(R.id.remedy_dialog_icon);
            Context context = this.getContext();
            // Builds the drawable name from the icon name: "warning" looks up
            // remedy_ic_warning_dynamic in this app's package, and getIdentifier yields 0 when no
            // such drawable exists.
            int resourceId = context.getResources().getIdentifier("remedy_ic_" + iconName + "_dynamic", "drawable", context.getPackageName());
            imageView.setImageResource(resourceId);
        }

        // Button labels and visibility come only from the PopUp; arguments cannot supply buttons.
        if (popUp != null) {
            Action primaryButton = popUp.getPrimaryButton();
            if (primaryButton != null) {
                primaryAndesButton.setVisibility(View.VISIBLE);
                primaryAndesButton.setText(primaryButton.getLabel());
            }
            Action secondaryButton = popUp.getSecondaryButton();
            if (secondaryButton != null) {
                secondaryAndesButton.setVisibility(View.VISIBLE);
                secondaryAndesButton.setText(secondaryButton.getLabel());
            }
        }
    }
}

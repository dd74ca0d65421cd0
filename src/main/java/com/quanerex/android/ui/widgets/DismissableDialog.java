package com.quanerex.android.ui.widgets;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tortadex.driver.R;

/**
 * A full-screen dialog with a close button and an optional title over the content view that
 * each subclass names. Closing runs onDismissListener first, then dismisses, once.
 */
public abstract class DismissableDialog extends DialogFragment {

    /** Set once the close button has dismissed the dialog. */
    public boolean dismissed;

    /** Runs when the user closes the dialog, before it is dismissed. */
    public View.OnClickListener onDismissListener;

    public TextView titleView;

    /** The content container (the message) and the second way out (the action), once created. */
    public View messageView;
    public TextView actionView;

    /** The listener that closing runs; a subclass may give its own. */
    public View.OnClickListener getOnDismissListener() {
        return onDismissListener;
    }

    /** The layout shown inside the dialog. */
    public abstract int getContentView();

    /** The title shown above the content; none by default. */
    public String getTitle() {
        return null;
    }

    /** The label of a second way out under the content; none by default. */
    public String getSecondaryExitString() {
        return null;
    }

    /** What the second way out does. */
    public View.OnClickListener getSecondaryExitClickListener() {
        return null;
    }

    public boolean hasTitle() {
        return !TextUtils.isEmpty(getTitle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ui_melidialog, container, false);
        titleView = root.findViewById(R.id.ui_melidialog_title);
        String title = getTitle();
        titleView.setText(title);
        titleView.setVisibility(hasTitle() ? View.VISIBLE : View.GONE);
        ViewGroup content = root.findViewById(R.id.ui_melidialog_content_container);
        messageView = content;
        // A subclass without a content layout (0) fills the container itself.
        if (getContentView() != 0) {
            inflater.inflate(getContentView(), content, true);
        }
        TextView secondaryExit = root.findViewById(R.id.ui_melidialog_secondary_exit);
        actionView = secondaryExit;
        secondaryExit.setText(getSecondaryExitString());
        secondaryExit.setVisibility(TextUtils.isEmpty(getSecondaryExitString()) ? View.GONE : View.VISIBLE);
        secondaryExit.setOnClickListener(getSecondaryExitClickListener());
        root.findViewById(R.id.ui_melidialog_close_button).setOnClickListener(view -> {
            if (!dismissed) {
                View.OnClickListener listener = getOnDismissListener();
                if (listener != null) {
                    listener.onClick(view);
                }
                dismissed = true;
                dismiss();
            }
        });
        return root;
    }
}

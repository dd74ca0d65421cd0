package com.quanerex.android.andesui.snackbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quanerex.android.andesui.snackbar.action.SnackbarAction;
import com.quanerex.android.andesui.snackbar.callback.SnackbarCallback;
import com.quanerex.android.andesui.snackbar.callback.SnackbarEventCallback;
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration;
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType;
import com.tortadex.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The design system's snackbar: a bar with a message, an optional action and an optional error
 * code, coloured by its type. show() puts it at the bottom of the screen that holds the given
 * view; it leaves after its duration, on dismiss(), or when its action is clicked.
 */
public class SnackbarView extends LinearLayout {
    private final View anchor;
    private final TextView messageView;
    private final TextView actionView;
    private final List<SnackbarEventCallback> callbacks = new ArrayList<>();
    private final Runnable dismissRunnable = this::dismiss;
    private AndesSnackbarType type;
    private AndesSnackbarDuration duration;
    private SnackbarAction action;
    private String errorCode;
    private String text;

    public SnackbarView(Context context, View view, AndesSnackbarType type, String text,
        AndesSnackbarDuration duration) {
        this(context, view, type, text, duration, null);
    }

    public SnackbarView(Context context, View view, AndesSnackbarType type, String text,
        AndesSnackbarDuration duration, SnackbarAction action) {
        super(context);
        this.anchor = view;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.andes_snackbar_padding);
        setPadding(padding, padding, padding, padding);
        messageView = new TextView(context);
        messageView.setTextColor(ContextCompat.getColor(context, R.color.andes_text_color_white));
        addView(messageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        actionView = new TextView(context);
        actionView.setTextColor(ContextCompat.getColor(context, R.color.andes_text_color_white));
        actionView.setPadding(padding, 0, 0, 0);
        actionView.setVisibility(GONE);
        addView(actionView);
        setType(type);
        setText(text);
        setDuration(duration);
        setAction(action);
        // The bar sits at the bottom of its screen; a caller may change these params before show().
        int margin = getResources().getDimensionPixelSize(R.dimen.andes_snackbar_margin);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM);
        params.setMargins(margin, margin, margin, margin);
        setLayoutParams(params);
    }

    public AndesSnackbarType getType() {
        return type;
    }

    public void setType(AndesSnackbarType type) {
        this.type = type;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getResources().getDimension(R.dimen.andes_button_border_radius_medium));
        background.setColor(ContextCompat.getColor(getContext(), type.backgroundColor));
        setBackground(background);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        updateMessage();
    }

    public AndesSnackbarDuration getDuration() {
        return duration;
    }

    public void setDuration(AndesSnackbarDuration duration) {
        this.duration = duration;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /** Shows the code under the message. */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        updateMessage();
    }

    public SnackbarAction getAction() {
        return action;
    }

    /** Shows the action's text as a link; a click runs it and dismisses the snackbar. */
    public void setAction(SnackbarAction action) {
        this.action = action;
        if (action == null) {
            actionView.setVisibility(GONE);
            actionView.setOnClickListener(null);
            return;
        }
        actionView.setText(action.text);
        actionView.setVisibility(VISIBLE);
        actionView.setOnClickListener(v -> {
            if (action.onClickListener != null) {
                action.onClickListener.onClick(v);
            }
            dismiss();
        });
    }

    /** Adds a callback. */
    public void addCallback(SnackbarCallback callback) {
        f(callback);
    }

    /** Replaces the callbacks with the given one. */
    public void setCallback(SnackbarCallback callback) {
        callbacks.clear();
        f(callback);
    }

    /** Adds a callback. */
    public void f(SnackbarEventCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    /** Puts the snackbar at the bottom of the anchor's screen and tells the callbacks. */
    public void show() {
        ViewGroup parent = findParent(anchor);
        if (parent == null || getParent() != null) {
            return;
        }
        parent.addView(this, getLayoutParams());
        for (SnackbarEventCallback callback : new ArrayList<>(callbacks)) {
            callback.onShown();
        }
        if (duration.millis > 0) {
            postDelayed(dismissRunnable, duration.millis);
        }
    }

    /** Same as {@link #show()}. */
    public void k() {
        show();
    }

    /** Takes the snackbar off the screen and tells the callbacks; does nothing if not shown. */
    public void dismiss() {
        removeCallbacks(dismissRunnable);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(this);
        for (SnackbarEventCallback callback : new ArrayList<>(callbacks)) {
            callback.onDismissed();
        }
    }

    private void updateMessage() {
        messageView.setText(errorCode == null ? text : text + "\n" + errorCode);
    }

    /** The nearest FrameLayout at or above the view, preferring the screen's content frame. */
    private static ViewGroup findParent(View view) {
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                fallback = (ViewGroup) current;
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return fallback;
    }
}

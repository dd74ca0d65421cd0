/*
 * Builds a radio button in code from a ring image and a text, redrawing the ring from type and
 * status whenever either changes. Its own click listener routes each click through handleClick,
 * which ignores DISABLED buttons, otherwise marks the button SELECTED and then calls the listener
 * from setupCallback. Only this button's status changes; nothing here clears other buttons.
 */
package com.quanerex.android.andesui.radiobutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quanerex.android.andesui.radiobutton.status.AndesRadioButtonStatus;
import com.quanerex.android.andesui.radiobutton.type.AndesRadioButtonType;
import com.tortadex.driver.R;

/**
 * The design system's radio button: a ring, filled when chosen, beside a text. A click on it,
 * unless it is DISABLED, chooses it and goes to the listener given to setupCallback.
 */
public class AndesRadioButton extends LinearLayout {
    private final ImageView ring;
    private final TextView textView;
    private AndesRadioButtonStatus status = AndesRadioButtonStatus.UNSELECTED;
    private AndesRadioButtonType type = AndesRadioButtonType.IDLE;
    private View.OnClickListener callback;

    public AndesRadioButton(Context context) {
        this(context, null);
    }

    public AndesRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ring = new ImageView(context);
        // The ring takes the checkbox size, with the checkbox margin on every side.
        int size = getResources().getDimensionPixelSize(R.dimen.andes_checkbox_size);
        LayoutParams params = new LayoutParams(size, size);
        int margin = getResources().getDimensionPixelSize(R.dimen.andes_checkbox_margin);
        params.setMargins(margin, margin, margin, margin);
        addView(ring, params);
        textView = new TextView(context);
        // Width 0 with weight 1 gives the text all the width left beside the ring.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // The click handler lives in the view's one OnClickListener, so calling setOnClickListener
        // later would replace it and skip handleClick; setupCallback is the way to be told of
        // clicks.
        super.setOnClickListener(v -> handleClick(this, v));
        refresh();
    }

    /** Chooses the radio button, unless it is DISABLED, and tells its listener. */
    public static void handleClick(AndesRadioButton radioButton, View view) {
        if (radioButton.type == AndesRadioButtonType.DISABLED) {
            return;
        }
        // A click on a button already SELECTED sets it again and still calls the listener.
        radioButton.setStatus(AndesRadioButtonStatus.SELECTED);
        if (radioButton.callback != null) {
            // The listener gets the clicked view, which here is the radio button itself.
            radioButton.callback.onClick(view);
        }
    }

    /** The listener told of each click, after the radio button was chosen. */
    public void setupCallback(View.OnClickListener callback) {
        this.callback = callback;
    }

    public AndesRadioButtonStatus getStatus() {
        return status;
    }

    public void setStatus(AndesRadioButtonStatus status) {
        this.status = status;
        refresh();
    }

    public AndesRadioButtonType getType() {
        return type;
    }

    public void setType(AndesRadioButtonType type) {
        this.type = type;
        refresh();
    }

    public String getText() {
        // Only the characters come back; any styling of the text is dropped.
        return textView.getText().toString();
    }

    public void setText(String text) {
        textView.setText(text);
    }

    private void refresh() {
        // A fresh oval is built each time: a ring stroked in the type's colour and filled with it
        // only when SELECTED, while the text turns grey for DISABLED.
        int color = ContextCompat.getColor(getContext(), type.color);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setStroke(getResources().getDimensionPixelSize(R.dimen.andes_radio_stroke), color);
        if (status == AndesRadioButtonStatus.SELECTED) {
            drawable.setColor(color);
        }
        ring.setImageDrawable(drawable);
        textView.setTextColor(ContextCompat.getColor(getContext(), type == AndesRadioButtonType.DISABLED
            ? R.color.andes_text_color_disabled : R.color.andes_text_color_primary));
    }
}

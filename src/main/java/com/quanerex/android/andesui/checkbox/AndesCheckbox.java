/*
 * Lays out a horizontal row of an image box and a label. refresh recomputes their drawable and
 * text colour whenever the status or type changes. onClicked changes the status through setStatus,
 * so the box redraws before the outside callback runs. A setStatus call made from code redraws but
 * never fires the callback. setAlign rebuilds the child order.
 */
package com.quanerex.android.andesui.checkbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanerex.android.andesui.textview.AndesTextView;

import androidx.core.content.ContextCompat;

import com.quanerex.android.andesui.checkbox.align.AndesCheckboxAlign;
import com.quanerex.android.andesui.checkbox.status.AndesCheckboxStatus;
import com.quanerex.android.andesui.checkbox.type.AndesCheckboxType;
import com.tortadex.driver.R;

/**
 * The design system's checkbox: a box and a text, side by side. A click on it, unless it is
 * DISABLED, ticks an unticked or partly ticked box and unticks a ticked one, then goes to the
 * listener given to setupCallback.
 */
public class AndesCheckbox extends LinearLayout {
    private final ImageView box;
    private final TextView textView;
    private AndesCheckboxStatus status = AndesCheckboxStatus.UNSELECTED;
    private AndesCheckboxType type = AndesCheckboxType.IDLE;
    private AndesCheckboxAlign align = AndesCheckboxAlign.LEFT;
    private View.OnClickListener callback;

    public AndesCheckbox(Context context) {
        this(context, AndesCheckboxAlign.LEFT);
    }

    public AndesCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        box = new ImageView(context);
        textView = new AndesTextView(context);
        // Alignment is not read from attrs here; it always starts LEFT.
        setup(AndesCheckboxAlign.LEFT);
    }

    public AndesCheckbox(Context context, AndesCheckboxAlign align) {
        // Built without attributes; the one-argument constructor comes here with LEFT.
        super(context);
        box = new ImageView(context);
        textView = new AndesTextView(context);
        setup(align);
    }

    private void setup(AndesCheckboxAlign align) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = getResources().getDimensionPixelSize(R.dimen.andes_checkbox_size);
        LayoutParams boxParams = new LayoutParams(size, size);
        int margin = getResources().getDimensionPixelSize(R.dimen.andes_checkbox_margin);
        boxParams.setMargins(margin, margin, margin, margin);
        box.setLayoutParams(boxParams);
        // Zero width with weight 1 lets the label take all the space that the fixed-size box
        // leaves.
        textView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // refresh, at the end of setup, overwrites this colour with one picked from the type.
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.andes_text_color_primary));
        super.setOnClickListener(v -> onClicked());
        setAlign(align);
        // Without this call the box would stay empty until the first setter call.
        refresh();
    }

    private void onClicked() {
        // A disabled box ignores the click completely: no status change and no callback.
        if (type == AndesCheckboxType.DISABLED) {
            return;
        }
        setStatus(status == AndesCheckboxStatus.SELECTED
            ? AndesCheckboxStatus.UNSELECTED : AndesCheckboxStatus.SELECTED);
        if (callback != null) {
            callback.onClick(this);
        }
    }

    /** The listener told of each click, after the status changed. */
    public void setupCallback(View.OnClickListener callback) {
        this.callback = callback;
    }

    public AndesCheckboxStatus getStatus() {
        return status;
    }

    public void setStatus(AndesCheckboxStatus status) {
        // Only a redraw happens here, with no callback. A null status falls to the else branch in
        // refresh and draws the empty outlined box.
        this.status = status;
        refresh();
    }

    public AndesCheckboxType getType() {
        return type;
    }

    public void setType(AndesCheckboxType type) {
        // The type sets the empty box's outline colour, the disabled fade and the label colour.
        this.type = type;
        refresh();
    }

    public AndesCheckboxAlign getAlign() {
        return align;
    }

    public void setAlign(AndesCheckboxAlign align) {
        this.align = align;
        // Both children are removed and re-added, so RIGHT gives label then box. Any other child
        // added from outside is dropped as well.
        removeAllViews();
        // Any value other than LEFT, including null, puts the box on the right.
        if (align == AndesCheckboxAlign.LEFT) {
            addView(box);
            addView(textView);
        } else {
            addView(textView);
            addView(box);
        }
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setText(String text) {
        textView.setText(text);
    }

    private void refresh() {
        Drawable drawable;
        if (status == AndesCheckboxStatus.SELECTED) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.andes_selected);
        } else if (status == AndesCheckboxStatus.UNDEFINED) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.andes_indeterminate);
        } else {
            GradientDrawable empty = new GradientDrawable();
            // The empty box is drawn as an outline only. Its stroke width comes from the text
            // field dimension and its colour from the type's border.
            empty.setStroke(getResources().getDimensionPixelSize(R.dimen.andes_textfield_simple_stroke),
                ContextCompat.getColor(getContext(), type.borderColor));
            drawable = empty;
        }
        // mutate applies the alpha change to this drawable only, not to the state it shares with
        // other drawables loaded from the same resource. An alpha of 96 out of 255 is about 38%
        // opacity.
        if (type == AndesCheckboxType.DISABLED && drawable != null) {
            drawable = drawable.mutate();
            drawable.setAlpha(96);
        }
        box.setImageDrawable(drawable);
        // The label colour follows the type on every refresh, so only DISABLED greys it.
        textView.setTextColor(ContextCompat.getColor(getContext(), type == AndesCheckboxType.DISABLED
            ? R.color.andes_text_color_disabled : R.color.andes_text_color_primary));
    }

    /** The label, for callers that style it as an Andes text. */
    public AndesTextView getAndesTextView() {
        // The cast cannot fail, because both constructors create an AndesTextView.
        return (AndesTextView) textView;
    }
}

/*
 * Builds an icon and a hidden label in a horizontal layout over a rounded GradientDrawable. apply
 * then derives every size, padding, radius and colour from the current size, behaviour, colours
 * and text. Each setter stores its value and calls apply, so the setters can run in any order. The
 * scroll listener it hands out switches the behaviour by scroll direction.
 */
package com.quanerex.android.andesui.floatingactionbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanerex.android.andesui.color.AndesColor;
import com.quanerex.android.andesui.floatingactionbutton.behavior.AndesFloatingActionButtonBehavior;
import com.quanerex.android.andesui.floatingactionbutton.color.FloatingActionButtonColorSet;
import com.quanerex.android.andesui.floatingactionbutton.size.AndesFloatingActionButtonSize;
import com.tortadex.driver.R;

/**
 * The design system's floating action button: a round button with an icon (its child
 * R.id.andes_icon) and, while expanded, a text beside it.
 */
public class AndesFloatingActionButton extends LinearLayout {
    private final ImageView icon;
    private final TextView label;
    /**
     * One drawable, reused by apply for the corner radius and the background colour.
     */
    private final GradientDrawable background = new GradientDrawable();
    private AndesFloatingActionButtonSize size = AndesFloatingActionButtonSize.LARGE;
    private AndesFloatingActionButtonBehavior behavior = AndesFloatingActionButtonBehavior.COLLAPSED;
    /**
     * Default colours: resource colours for the background, icon and text, resolved against the
     * context in apply.
     */
    private FloatingActionButtonColorSet color = new FloatingActionButtonColorSet(
        new AndesColor(R.color.andes_blue_ml_500), new AndesColor(R.color.andes_white), new AndesColor(R.color.andes_white));

    public AndesFloatingActionButton(Context context) {
        this(context, null);
    }

    public AndesFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        icon.setId(R.id.andes_icon);
        label = new TextView(context);
        label.setVisibility(GONE);
        addView(icon);
        addView(label);
        setBackground(background);
        // 6 dp of shadow, e.g. 12 px at density 2.
        setElevation(dp(6));
        // Applies the defaults: LARGE and COLLAPSED, with no text.
        apply();
    }

    public AndesFloatingActionButtonSize getSize() {
        return size;
    }

    public void setSize(AndesFloatingActionButtonSize size) {
        this.size = size;
        apply();
    }

    public AndesFloatingActionButtonBehavior getBehavior() {
        return behavior;
    }

    /** Shows the text (EXPANDED, when there is one) or only the icon (COLLAPSED). */
    public void setBehavior(AndesFloatingActionButtonBehavior behavior) {
        this.behavior = behavior;
        apply();
    }

    public void setColor(FloatingActionButtonColorSet color) {
        this.color = color;
        apply();
    }

    public CharSequence getText() {
        return label.getText();
    }

    public void setText(CharSequence text) {
        label.setText(text);
        // A text change re-runs apply because an empty text keeps the label hidden even when
        // EXPANDED.
        apply();
    }

    /** A listener that collapses the button while content scrolls down and expands it on the way up. */
    public View.OnScrollChangeListener getOnScrollChangeListener() {
        return (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Scrolling down collapses and scrolling up expands; an unchanged scrollY leaves the
            // behaviour as it is.
            if (scrollY > oldScrollY) {
                setBehavior(AndesFloatingActionButtonBehavior.COLLAPSED);
            } else if (scrollY < oldScrollY) {
                setBehavior(AndesFloatingActionButtonBehavior.EXPANDED);
            }
        };
    }

    private void apply() {
        // Example: LARGE at density 2 gives 112 px, an icon padding of 28, a label end padding of
        // 37 when expanded and a corner radius of 56.
        int height = dp(size.heightDp);
        int iconPadding = height / 4;
        icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        icon.setLayoutParams(new LayoutParams(height, height));
        // Needs both EXPANDED and a non-empty text.
        boolean expanded = behavior == AndesFloatingActionButtonBehavior.EXPANDED && label.getText().length() > 0;
        label.setVisibility(expanded ? VISIBLE : GONE);
        label.setPadding(0, 0, expanded ? height / 3 : 0, 0);
        // Half the height fully rounds the button's short sides.
        background.setCornerRadius(height / 2f);
        background.setColor(color.background.colorInt(getContext()));
        // The icon is tinted, so the set's icon colour replaces the drawable's own colours.
        icon.setImageTintList(ColorStateList.valueOf(color.icon.colorInt(getContext())));
        label.setTextColor(color.text.colorInt(getContext()));
        setMinimumHeight(height);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

/*
 * Builds the error view's image, title, subtitle and button in code and stacks them vertically in
 * that order. Every part starts hidden. Each setter fills one part and shows it only when it has
 * content, so a part set to null, to an empty text or to resource 0 disappears again. Text parts
 * go through show, which keeps a text view's visibility tied to whether its text is empty.
 */
package com.quanerex.android.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A full-screen error or feedback message: an image, a title, a subtitle and an optional button,
 * stacked and centred. A part set to nothing is hidden.
 */
public class ErrorView extends LinearLayout {

    private final ImageView imageView;
    private final TextView titleView;
    private final TextView subtitleView;
    private final Button button;

    public ErrorView(Context context) {
        this(context, null);
    }

    /**
     * The order of the addView calls fixes the top-to-bottom order of the parts on screen.
     */
    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        // A plain float size is read in scaled pixels, so these sizes follow the user's font
        // scale.
        titleView.setTextSize(20);
        subtitleView = new TextView(context);
        subtitleView.setGravity(Gravity.CENTER);
        subtitleView.setTextSize(16);
        button = new Button(context);
        addView(imageView);
        addView(titleView);
        addView(subtitleView);
        addView(button);
        // Hiding every part here means a new view shows nothing until a setter gives a part
        // content.
        for (View part : new View[] {imageView, titleView, subtitleView, button}) {
            part.setVisibility(GONE);
        }
    }

    /**
     * Resource 0 means no image, and the image view is then hidden.
     */
    public void setImage(int drawableRes) {
        imageView.setImageResource(drawableRes);
        imageView.setVisibility(drawableRes == 0 ? GONE : VISIBLE);
    }

    public void setImage(android.graphics.drawable.Drawable image) {
        imageView.setImageDrawable(image);
        imageView.setVisibility(image == null ? GONE : VISIBLE);
    }

    /**
     * The description is set even when resource 0 has hidden the image.
     */
    public void setImage(int drawableRes, String contentDescription) {
        setImage(drawableRes);
        imageView.setContentDescription(contentDescription);
    }

    public void setTitle(String title) {
        show(titleView, title);
    }

    /**
     * Resource 0 is mapped to null before lookup, because getString(0) throws, and null hides the
     * title.
     */
    public void setTitle(int titleRes) {
        show(titleView, titleRes == 0 ? null : getContext().getString(titleRes));
    }

    public void setSubtitle(String subtitle) {
        show(subtitleView, subtitle);
    }

    public void setSubtitle(int subtitleRes) {
        show(subtitleView, subtitleRes == 0 ? null : getContext().getString(subtitleRes));
    }

    /**
     * A null or empty label hides the button, but the listener is still attached.
     */
    public void setButton(String label, View.OnClickListener listener) {
        show(button, label);
        button.setOnClickListener(listener);
    }

    /**
     * Unlike the title and subtitle, 0 is not mapped to hidden here, so labelRes must name a real
     * string.
     */
    public void setButton(int labelRes, View.OnClickListener listener) {
        setButton(getContext().getString(labelRes), listener);
    }

    /** The same as setButton; a null label hides the button. */
    public void setAction(String label, View.OnClickListener listener) {
        setButton(label, listener);
    }

    /**
     * Takes a TextView, which also covers the Button because Button extends TextView. Null and ""
     * both hide the view.
     */
    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}

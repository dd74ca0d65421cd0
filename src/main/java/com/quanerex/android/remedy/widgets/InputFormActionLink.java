/*
 * Full-width action link view that inflates its layout and exposes the AndesButton found in it
 * through the public button field, so callers set the button's text and clicks themselves.
 */
package com.quanerex.android.remedy.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;

public class InputFormActionLink extends FrameLayout {
    public static final int TYPE_DEFAULT = 0;

    public ActionLinkListener listener;

    public AndesButton button;

    public InputFormActionLink(Context context) {
        this(context, null, 0);
    }

    public InputFormActionLink(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        View.inflate(getContext(), R.layout.remedy_input_form_action_link, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.button = (AndesButton) findViewById(R.id.remedy_action_link_label);
    }
}

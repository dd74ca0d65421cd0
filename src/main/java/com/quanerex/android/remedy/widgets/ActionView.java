/*
 * Full-width button row inflated from a layout, with the view itself registered as the click
 * listener of the AndesButton inside it.
 */
package com.quanerex.android.remedy.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.t;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;

public class ActionView extends FrameLayout implements View.OnClickListener {
    public ActionView(Context context) {
        this(context, null, 0);
    }

    /**
     * The one-argument constructor calls this with null attributes and style 0, so inflation,
     * layout params and the click listener are set up the same way for both.
     */
    public ActionView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        View.inflate(getContext(), R.layout.remedy_item_melibutton, this);
        // Full parent width, height fitted to the
        // content.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((AndesButton) findViewById(R.id.remedy_item_button)).setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        t.t(view);
        throw null;
    }
}

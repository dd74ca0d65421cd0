/*
 * Accessory area beside a text field, holding a ViewFlipper whose shown child is the current
 * option, a checkbox, a link and an icon. The link and icon get RemedyOptionClickListener with
 * indices 0 and 1 and the checkbox a PreferenceCheckedListener, each given this view, while
 * setListener stores the AccessoryListener in the public listener field.
 */
package com.quanerex.android.remedy.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tortadex.driver.R;

public class RemedyTextFieldOption extends FrameLayout {
    public final CheckBox checkbox;
    public AccessoryListener listener;
    public final ViewFlipper switcher;

    public RemedyTextFieldOption(Context context) {
        this(context, null);
    }

    /**
     * Returns the index of the ViewFlipper's shown child, so its meaning depends on the child
     * order in the layout.
     */
    public int getOption() {
        return this.switcher.getDisplayedChild();
    }

    public void setChecked(boolean z) {
        // setChecked fires the checked-change listener only when the state actually changes;
        // callOnClick then runs the checkbox's click listener if one is set and does nothing
        // otherwise.
        this.checkbox.setChecked(z);
        this.checkbox.callOnClick();
    }

    public void setListener(AccessoryListener accessoryListener) {
        this.listener = accessoryListener;
    }

    public RemedyTextFieldOption(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RemedyTextFieldOption(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        View.inflate(getContext(), R.layout.remedy_view_text_field_options, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewFlipper viewFlipper = (ViewFlipper) findViewById(R.id.remedy_view_text_field_option_switcher);
        this.switcher = viewFlipper;
        CheckBox checkBox = (CheckBox) findViewById(R.id.remedy_view_text_field_option_checkbox);
        this.checkbox = checkBox;
        TextView textView = (TextView) findViewById(R.id.remedy_view_text_field_option_link);
        ImageView imageView = (ImageView) findViewById(R.id.remedy_view_text_field_option_icon);
        textView.setOnClickListener(new RemedyOptionClickListener(this, 0));
        imageView.setOnClickListener(new RemedyOptionClickListener(this, 1));
        checkBox.setOnCheckedChangeListener(new PreferenceCheckedListener(this, 0));
    }
}

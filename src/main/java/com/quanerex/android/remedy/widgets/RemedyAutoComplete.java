/*
 * Auto-complete field used as a pick list: it starts disabled, opens its full list on a touch or
 * click whatever has been typed, and holds the RemedyWidgetMarker set through setListener.
 */
package com.quanerex.android.remedy.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class RemedyAutoComplete extends AppCompatAutoCompleteTextView {
    public RemedyWidgetMarker listener;

    public RemedyAutoComplete(Context context) {
        this(context, null);
    }

    @Override // android.widget.AutoCompleteTextView
    public final boolean enoughToFilter() {
        return true;
    }

    @Override // android.widget.TextView, android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // The list opens on the first touch rather than on release.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            performClick();
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override // android.widget.TextView, android.view.View
    public final boolean performClick() {
        // Filtering with an empty string before showing makes the popup list all entries, not only
        // those matching the current text; nothing extra happens when getFilter returns null or
        // the popup is already open.
        if (getFilter() != null && !isPopupShowing()) {
            performFiltering("", 0);
            showDropDown();
        }
        return super.performClick();
    }

    public void setListener(RemedyWidgetMarker remedyWidgetMarker) {
        this.listener = remedyWidgetMarker;
    }

    public RemedyAutoComplete(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        addTextChangedListener(new com.google.android.material.textfield.a(this, 8));
        setEnabled(false);
    }
}

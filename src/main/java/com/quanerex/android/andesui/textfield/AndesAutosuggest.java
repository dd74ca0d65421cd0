/*
 * Holds one AndesTextfield, which is this layout's only child, and a FloatingMenu that is created
 * here but never added to the layout. Calls about suggestions, such as the delegate, the show and
 * dismiss listeners and closing, go to the menu. The text, state, input type, filter, helper,
 * label and other field calls go straight to the textfield. Touches on the field's edit text are
 * reported to the onTouch consumer.
 */
package com.quanerex.android.andesui.textfield;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.quanerex.android.andesui.floatingmenu.FloatingMenu;
import com.quanerex.android.andesui.list.utils.AndesListDelegate;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;

import java.util.function.Consumer;

/**
 * A textfield with suggestions: the field ({@link #c}) and a floating menu of suggestion rows
 * ({@link #b}) that a delegate counts and binds, shown under the field's text row.
 */
public class AndesAutosuggest extends FrameLayout {
    /** The menu of suggestions. */
    public final FloatingMenu b;
    /** The textfield that the user types in. */
    public final AndesTextfield c;
    /**
     * Stays null until setOnTouch is called; touches before then are simply not reported.
     */
    private Consumer<MotionEvent> onTouch;

    public AndesAutosuggest(Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public AndesAutosuggest(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The field is built without attrs, so XML attributes given to this view reach only the
        // FrameLayout and not the textfield.
        c = new AndesTextfield(context);
        addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        b = new FloatingMenu(context);
        c.getEditText().setOnTouchListener((View v, MotionEvent event) -> {
            if (onTouch != null) {
                onTouch.accept(event);
            }
            // Returning false leaves the touch unconsumed, so the edit text still takes focus,
            // moves its cursor and opens the keyboard as usual.
            return false;
        });
    }

    /**
     * The menu counts and binds its rows through this delegate, so the suggestions shown follow
     * whatever the delegate reports.
     */
    public void setSuggestionsDelegate(AndesListDelegate delegate) {
        b.setDelegate(delegate);
    }

    public void setOnShowListener(Runnable listener) {
        b.setOnShowListener(listener);
    }

    public void setOnDismissListener(Runnable listener) {
        b.setOnDismissListener(listener);
    }

    /** Told of each touch on the input; the input still handles it. */
    public void setOnTouch(Consumer<MotionEvent> listener) {
        onTouch = listener;
    }

    /** Closes the menu of suggestions. */
    public void p() {
        b.dismiss();
    }

    /**
     * The getters and setters from here on store nothing of their own; they read and write the
     * inner textfield directly.
     */
    public String getText() {
        return c.getText();
    }

    public void setText(String text) {
        c.setText(text);
    }

    public int getInputType() {
        return c.getInputType();
    }

    public void setInputType(int inputType) {
        c.setInputType(inputType);
    }

    public InputFilter getTextFilter() {
        return c.getTextFilter();
    }

    public void setTextFilter(InputFilter filter) {
        c.setTextFilter(filter);
    }

    public AndesTextfieldState getState() {
        return c.getState();
    }

    public void setState(AndesTextfieldState state) {
        c.setState(state);
    }

    public void setRightContent(View content) {
        c.setRightContent(content);
    }

    public void setHelper(String helper) {
        c.setHelper(helper);
    }

    public void setLabel(String label) {
        c.setLabel(label);
    }

    public void setPlaceholder(String placeholder) {
        c.setPlaceholder(placeholder);
    }

    public void setTextWatcher(TextWatcher watcher) {
        c.setTextWatcher(watcher);
    }

    public void setSelection(int position) {
        c.setSelection(position);
    }
}

/*
 * A checkbox bound to a StoreSelectionModel. setData shows the model's title, installs a change
 * listener and then sets the checked state from the model's selected flag, and getOutputValue
 * returns that same model object. Enabling and disabling do nothing, and isValid returns true in
 * every case.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.quanerex.android.remedy.unified_onboarding.challenges.store.model.StoreSelectionModel;
import com.quanerex.android.remedy.unified_onboarding.core.output.OutputIdentifiable;

public class CheckedTextWidget extends AppCompatCheckBox implements OnboardingWidget {

    public StoreSelectionModel data;

    public CheckedTextWidget(final Context context) {
        super(context);
    }

    public CheckedTextWidget(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckedTextWidget(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(StoreSelectionModel data) {
        this.data = data;
        setText(data.title);
        // The listener is installed before setChecked, so setChecked below triggers it whenever
        // the model's selected flag differs from the box's current state.
        setOnCheckedChangeListener(new androidx.preference.a(this, 4));
        setChecked(this.data.selected);
    }

    @Override
    public final void enable() {

    }

    @Override
    public final void disable() {

    }

    @Override
    public final void show() {
        this.setVisibility(VISIBLE);
    }

    @Override
    public final void hide() {
        this.setVisibility(GONE);
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final void showError(String message) {
    }

    public void setData(Object data) {
        // The cast throws ClassCastException when data is not a StoreSelectionModel.
        setData((StoreSelectionModel) data);
    }

    @Override
    public OutputIdentifiable getOutputValue() {
        return data;
    }
}

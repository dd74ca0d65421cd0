/*
 * Form checkbox whose button tint reflects a normal, error or disabled state. It saves and
 * restores only its checked flag, and it runs form validation through the shared validator.
 * Outside code cannot set the platform checked listener; callers supply onChecked and onUnchecked
 * instead, while the class installs its own CheckboxCheckedListener. That internal listener is
 * removed in onStop and recreated in onStart, so the lifecycle must be attached for it to come
 * back after a stop.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.facetec.sdk.R;
import com.quanerex.android.addresses.core.core.exceptions.InvalidMethodException;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstraintsGroup;
import com.quanerex.android.addresses.core.presentation.widgets.extensions.ViewExtensions;
import com.quanerex.android.addresses.core.presentation.widgets.states.CheckboxSavedState;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.flox.engine.Flox;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddressesCheckbox extends AppCompatCheckBox implements SavedStateView, FormInput, AddressesLifecycleAware {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Turned off only around the setChecked call in restoreState, so a restored value can be told
     * apart from a user check by whatever reads this flag.
     */
    public boolean listenerEnabled = true;
    public boolean loading;
    public String error;
    public Map errorMessages;
    public ConstraintsGroup constraints;
    public AddressesTextView.TextAppearance appearance;
    public Function0<Unit> onChecked;
    public Function0<Unit> onUnchecked;

    /**
     * Each state maps to a color resource that is used as the button tint.
     */
    public enum State {
        NORMAL(com.tortadex.driver.R.color.andes_accent_color_500),
        ERROR(com.tortadex.driver.R.color.andes_feedback_color_negative),
        DISABLED(com.tortadex.driver.R.color.andes_text_color_disabled);

        private final int color;

        public final int getColor() {
            return this.color;
        }

        State(int color) {
            this.color = color;
        }
    }

    public AddressesCheckbox(Context context) {
        this(context, null, R.attr.checkboxStyle);
    }


    private final void setState(State state) {
        // Resolves the state's color resource as a ColorStateList from the context and applies it
        // as the button tint.
        androidx.core.widget.CompoundButtonCompat.setButtonTintList(this, ContextCompat.getColorStateList(getContext(), state.getColor()));
    }

    @Override
    public final void restoreState(Parcelable parcelable) {
        CheckboxSavedState state = (CheckboxSavedState) parcelable;
        // The flag is cleared before setChecked and restored after it, so the whole restore runs
        // with listenerEnabled false.
        listenerEnabled = false;
        setChecked(state.checked);
        listenerEnabled = true;
    }

    @Override
    public CheckboxSavedState getState() {
        // Only the checked flag is saved; error, constraints and appearance are not part of the
        // state.
        return new CheckboxSavedState(isChecked());
    }

    public final AddressesTextView.TextAppearance getAppearance() {
        return this.appearance;
    }

    @Override
    public String getError() {
        return this.error;
    }

    @Override
    public Map<String, String> getErrorMessages() {
        return this.errorMessages;
    }

    @Override
    public ConstraintsGroup getConstraints() {
        return this.constraints;
    }

    @Override
    public Boolean getValue() {
        return isChecked();
    }

    public final Function0<Unit> getOnChecked() {
        return this.onChecked;
    }

    public final Function0<Unit> getOnUnchecked() {
        return this.onUnchecked;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // A ClassCastException from the platform restore is reported to the crash tracker and
        // swallowed, so the view keeps its current state instead of crashing.
        try {
            super.onRestoreInstanceState(state);
        } catch (ClassCastException e) {
            Throwable th = e;
            CrashTracker.notifyException(new TrackableException("Unable to restore instance of AddressesRadioButton", th));
        }
    }

    @Override
    public final void restoreInstanceState(Bundle bundle) {
        com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils.restoreViewState(this, bundle);
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onStop() {
        // Goes through super because this class's own setter always throws. From here until
        // onStart, check changes reach no listener.
        super.setOnCheckedChangeListener(null);
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void saveInstanceState(Bundle bundle) {
        com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils.saveViewState(this, bundle);
    }

    @Override
    public void setConstraints(ConstraintsGroup constraintsGroup) {
        this.constraints = constraintsGroup;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling always resets the tint to NORMAL, which drops an ERROR tint set earlier.
        setState(enabled ? State.NORMAL : State.DISABLED);
    }

    @Override
    public void setError(String errorMessage) {
        this.error = errorMessage;
        State state = State.NORMAL;
        boolean isEmpty = true;
        // A null or zero-length message keeps NORMAL; any other text, even a single space,
        // switches the tint to ERROR.
        if (errorMessage != null && errorMessage.length() != 0) {
            isEmpty = false;
        }
        if (!isEmpty) {
            state = State.ERROR;
        }
        setState(state);
    }

    @Override
    public void setErrorMessages(Map<String, String> map) {
        this.errorMessages = map;
    }

    public void setLoading(boolean loading) {
        // Only stores the flag; nothing visible changes.
        this.loading = loading;
    }

    public final void setOnChecked(Function0<Unit> function0) {
        this.onChecked = function0;
    }

    public final void setOnUnchecked(Function0<Unit> function0) {
        this.onUnchecked = function0;
    }

    @Override // android.widget.CompoundButton
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // Always throws, steering callers to onChecked and onUnchecked. Internal code bypasses
        // this by calling the super method directly.
        throw new InvalidMethodException("setOnCheckedChangeListener", "onChecked/onUnchecked");
    }

    public final void setAppearance(AddressesTextView.TextAppearance appearance) {
        this.appearance = appearance;
        // A null appearance is stored as null but still styled with DEFAULT.
        androidx.core.widget.TextViewCompat.setTextAppearance(this, (appearance != null ? appearance : AddressesTextView.TextAppearance.DEFAULT).getStyle());
    }

    public AddressesCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        State state = State.NORMAL;
        AddressesCheckbox addressesCheckbox = this;
        // Reuses the existing view id or generates one, so the view always has an id.
        setId(ViewExtensions.getGetOrGenerateId(addressesCheckbox));
        // Only the left padding is replaced, by the checkbox dimension; top, right and bottom keep
        // their current values.
        setPadding(getResources().getDimensionPixelSize(com.tortadex.driver.R.dimen.addresses_checkbox_button_padding), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        setBackground(null);
        setButtonDrawable(com.tortadex.driver.R.drawable.addresses_check_box);
        setState(state);
        setAppearance(null);
        // The internal listener is installed here, and again on each onStart after onStop clears
        // it.
        super.setOnCheckedChangeListener(new CheckboxCheckedListener(addressesCheckbox));
    }

    @Override
    public final boolean performValidations(Flox flox, boolean triggered) {
        return FormValidator.validateTriggered(this, flox, triggered);
    }

    @Override
    public final void attachLifecycle(androidx.lifecycle.Lifecycle owner) {
        // Connects the lifecycle callbacks below to the given lifecycle through the shared
        // observer helper.
        AddressesLifecycleObserver.observeLifecycle(this, owner);
    }

    @Override
    public final void onStart() {
        // Creates a new listener instance on every start, restoring check handling that onStop
        // removed.
        super.setOnCheckedChangeListener(new CheckboxCheckedListener(this));
    }

    @Override
    public final void clearError() {
        setError(null);
    }

    @Override
    public final boolean isLoading() {
        return this.loading;
    }

}

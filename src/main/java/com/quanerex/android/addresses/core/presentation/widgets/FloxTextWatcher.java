/*
 * Mirrors an input brick's text into Flox storage and runs its validation and text-changed events
 * as the user types. onTextChanged writes the new text under the storage key, or under the name
 * when the key is empty. afterTextChanged then clears the error, re-runs immediate validation and
 * hands any earlier debounce job to b(null). When listeners are enabled and the text meets the
 * threshold, it fires the onTextChanged events at once or starts a coroutine job with the debounce
 * delay.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import android.text.Editable;
import android.text.TextWatcher;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.BaseInputBrickData;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstraintTracking;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class FloxTextWatcher implements TextWatcher {

    public final Flox flox;
    public final AndesTextInputFloxWrapper inputView;
    public final BaseInputBrickData inputData;
    /**
     * Job started for the last debounced edit, or null when none was started or the Flox had no
     * coroutine scope.
     */
    public Job debounceJob;

    public FloxTextWatcher(AndesTextInputFloxWrapper andesTextInputFloxWrapper, Flox flox, BaseInputBrickData inputData) {
        LandingUtils.checkParameterNotNull(andesTextInputFloxWrapper, "andesTextInputFloxWrapper");
        this.inputView = andesTextInputFloxWrapper;
        this.flox = flox;
        this.inputData = inputData;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Flox flox = this.flox;
        BaseInputBrickData inputData = this.inputData;
        String newValue = String.valueOf(s);
        LandingUtils.checkParameterNotNull(flox, "<this>");
        LandingUtils.checkParameterNotNull(inputData, "data");
        String storageKey = inputData.getStorageKey();
        boolean nameIsEmpty = true;
        // The storage key takes precedence over the name: with key zip and name postal the text is
        // written only under zip, and with both null or empty nothing is written.
        if (!(storageKey == null || storageKey.length() <= 0)) {
            flox.getStorage().write(inputData.getStorageKey(), newValue);
        } else {
            String name = inputData.getName();
            if (name != null && name.length() > 0) {
                nameIsEmpty = false;
            }
            if (!nameIsEmpty) {
                flox.getStorage().write(inputData.getName(), newValue);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        AndesTextInputFloxWrapper inputView = this.inputView;
        Flox flox = this.flox;
        // Clear the previous error and run the immediate validations
        inputView.setError(null);
        // The error was cleared just before, so validateAndShowError looks up a failing constraint
        // instead of keeping a stale message; false here goes with IMMEDIATE tracking, as true
        // goes with TRIGGERED in validateTriggered.
        FormValidator.validateAndShowError(inputView, flox, FormInputView.failingConstraintOf(inputView, false), ConstraintTracking.Type.IMMEDIATE, false);
        Job job = this.debounceJob;
        if (job != null) {
            job.b(null);
        }
        if (this.inputView.getShouldPerformListeners()) {
            this.inputView.performListeners();
            // Listeners have already run, but text below the threshold fires and schedules no
            // events.
            if (!hasMinimumLength()) {
                return;
            }
            Long debounceMillis = this.inputData.getDebounceMillis();
            // A null debounce counts as 0, which fires the events synchronously.
            long longValue = debounceMillis == null ? 0L : debounceMillis.longValue();
            if (longValue == 0) {
                if (hasMinimumLength()) {
                    List onTextChanged = this.inputData.getOnTextChanged();
                    if (onTextChanged != null) {
                        com.quanerex.android.addresses.core.framework.flox.bricks.builders.FloxEventsKt.performEvents(onTextChanged, this.flox);
                    }
                }
            } else {
                CoroutineScope scope = com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.scopeOf(this.flox);
                // Without a coroutine scope the job is null and nothing is scheduled for this
                // edit.
                this.debounceJob = scope == null ? null : (Job) LandingUtils.startCoroutineAsync(scope, null, null, new AndesTextInputFloxWrapper$TextWatcherImp$afterTextChanged$1(this, longValue, null), 3);
            }
        }
    }

    /**
     * Null text counts as empty and a null threshold as 0; with threshold 3 and text ab, 2 >= 3
     * gives false.
     */
    public boolean hasMinimumLength() {
        String text = this.inputView.getText();
        if (text == null) {
            text = "";
        }
        int length = text.length();
        Integer num = this.inputData.getThreshold();
        return length >= (num == null ? 0 : num.intValue());
    }
}

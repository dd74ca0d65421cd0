/*
 * Bundles four small tasks into one Runnable, where kind picks the branch and target and argument
 * hold the objects that branch casts and uses. Kind 0 sends an unfocus tracking event for a text
 * input. Kind 1 runs a command unless its executor is cancelled, and kind 2 runs a runnable under
 * an OpenTelemetry context. Any other kind passes argument to a Consumer held in target. A wrong
 * pairing of kind and objects fails only when run casts them.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets;

import io.opentelemetry.context.Context;
import io.opentelemetry.context.Scope;

import java.util.function.Consumer;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputModel;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder;
import com.quanerex.android.scanner.base.internal.CancellableExecutor;

import java.util.HashMap;

/** Shared runnable; {@code kind} selects which task runs with {@code target} and {@code argument}. */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Takes target first, argument second and kind last, which is not the field order;
     * InputTextWatcher passes itself, its listener and 0.
     */
    public DispatchRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                InputTextWatcher inputTextWatcher = (InputTextWatcher) obj2;
                InputChangeListener inputChangeListener = (InputChangeListener) obj;
                // This branch runs about two seconds after the last edit, and an empty field sends
                // no unfocus event at all.
                if (inputTextWatcher.widget.textfield.getText().isEmpty()) {
                    return;
                }
                SingleInputModel singleInputModel = inputTextWatcher.widget.data;
                // currentValue is read when the task runs, so the event carries the latest text
                // stored by afterTextChanged, not the text from when the task was posted.
                String str = singleInputModel.currentValue;
                HashMap hashMap = new HashMap();
                hashMap.put("component_id", singleInputModel.trackId);
                hashMap.put("component_type", singleInputModel.type);
                hashMap.put("value", str);
                TrackingEventBuilder trackingEventBuilder = new TrackingEventBuilder("event", "component");
                trackingEventBuilder.section = "/component/unfocus";
                trackingEventBuilder.action = "unfocus";
                trackingEventBuilder.payload = hashMap;
                inputChangeListener.onValueUnfocused(inputTextWatcher.widget.data, new TrackingEvent2(trackingEventBuilder));
                return;
            case 1:
                CancellableExecutor cancellableExecutor = (CancellableExecutor) obj2;
                Runnable command = (Runnable) obj;
                LandingUtils.checkParameterNotNull(cancellableExecutor, "this$0");
                LandingUtils.checkParameterNotNull(command, "$command");
                // The flag is checked at run time, not at submission, so a cancel that happens in
                // between still stops the command.
                if (cancellableExecutor.cancelled.get()) {
                    return;
                }
                command.run();
                return;
            case 2:
                Context context = (Context) obj2;
                Runnable runnable = (Runnable) obj;
                // The scope is closed even if the runnable throws.
                try (Scope scope = context.makeCurrent()) {
                    runnable.run();
                }
                return;
            default:
                ((Consumer) obj2).accept(obj);
                return;
        }
    }
}

/*
 * Opens the phone dialer with a number taken from the event or, failing that, from the extras map,
 * and hands the intent to the goToViewStep callback. Nothing is opened when neither source yields
 * a number.
 */
package com.tortadex.android.components.event.command;

import android.content.Intent;
import android.net.Uri;

import com.tortadex.delta_components.model.event.step.CallEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class CallStepEventCommand implements StepEventCommand {

    private final Function1<Intent, Unit> goToViewStep;

    @Override
    public void execute(StepEvent event, Map<String, ?> map) {
        LandingUtils.checkParameterNotNull(event, "event");
        CallEvent callEvent = (CallEvent) event;
        try {
            String number = ((CallEvent) event).getNumber();
            // A number on the event wins. Otherwise the map value under the event's extra key is
            // used via toString, and a missing map or value ends execute silently.
            if (number == null) {
                Object extra;
                if (map != null && (extra = map.get(String.valueOf(((CallEvent) event).getExtraKey()))) != null) {
                    number = extra.toString();
                } else {
                    number = null;
                }
                if (number == null) {
                    return;
                }
            }
            // ACTION_DIAL only fills in the dialer and does not place the call.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Surrounding whitespace is trimmed, so " 123 " becomes "tel:123".
            callIntent.setData(Uri.parse("tel:" + StringsKt.trim(number).toString()));
            goToViewStep.invoke(callIntent);
        } catch (Throwable e) {
            // Failures while opening the dialer are ignored.
        }
    }

    public CallStepEventCommand(Function1<? super Intent, Unit> goToViewStep) {
        LandingUtils.checkParameterNotNull(goToViewStep, "goToViewStep");
        this.goToViewStep = (Function1<Intent, Unit>) goToViewStep;
    }

}

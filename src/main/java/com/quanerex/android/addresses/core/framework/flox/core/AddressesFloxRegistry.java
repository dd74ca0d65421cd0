/*
 * Fills a flow builder with the address flow's bricks and event performers, then hands the same
 * builder back. The register method first walks a fixed array of brick view builder classes,
 * registering each one under every key in h.j(cls).keys() with the data type from the same call.
 * It then walks a fixed array of event performer classes, registering each under the single key
 * from l.s(cls). Bricks all go in before any event, and each group goes in the order of its array.
 * Nothing is kept between calls, so every call works only on the builder it is given.
 */
package com.quanerex.android.addresses.core.framework.flox.core;

import com.quanerex.android.addresses.core.framework.flox.bricks.builders.AddressSelectorMapBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.AddressesScrollableContainerBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.AndesDropdownViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.BodyBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.ButtonBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.CheckBoxBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.ContainerBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.DividerBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.EventBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.FormBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.HiddenBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.IconBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.InputAutocompleteBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.InputBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.InputTextAreaBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.MessageBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.NoneBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.OverlayBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.RadioGroupBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.RowBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.TextBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.events.performer.CustomUpdateBricksEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.DeepLinkForResultEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.FadeInEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.FadeOutEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.FinishAddressesFormFlowEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.FinishAddressesListFlowEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.GoBackEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.IfEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.OnSelectedAddressesEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.PerformBrickEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.ProgrammaticEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.RegisterAndRenderContentEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.RegisterAndRenderListEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.RemoveTooltipEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.RenderContentEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.RequestFocusEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.RequestLocationEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.RequestWithArgumentsEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.ShowTooltipEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.StartFormFlowEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.SubmitFormEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.TrackEventPerformer;
import com.quanerex.android.addresses.core.framework.flox.events.performer.UpdateSuggestHoursDropdownEventPerformer;
import com.facebook.appevents.codeless.l;
import com.facebook.appevents.ml.h;
import com.quanerex.android.flox.engine.FloxBuilder;

import java.util.Iterator;
import java.util.List;

/**
 * Registers the address flow's bricks and events on a flow being built (the role that the merged
 * class com.facebook.imagepipeline.nativecode.c plays as F).
 */
public final class AddressesFloxRegistry {

    /**
     * The private constructor keeps the class from being instantiated, so it is used only through
     * the static register method.
     */
    private AddressesFloxRegistry() {
    }

    /**
     * Changes the builder passed in and returns that same object, so the call can be chained. A
     * null builder fails at the first registerBrick call.
     */
    public static FloxBuilder register(FloxBuilder floxBuilder) {
        // Twenty-one brick builder classes. A brick class missing from this array is never
        // registered by this method, whatever keys h.j would give it. If two classes share a key,
        // both registrations reach the builder in array order, and which one stands is up to the
        // builder.
        Iterator it = ((List) java.util.Arrays.asList(new Class[]{AddressesScrollableContainerBrickViewBuilder.class, AddressSelectorMapBrickViewBuilder.class, BodyBrickViewBuilder.class, ButtonBrickViewBuilder.class, CheckBoxBrickViewBuilder.class, ContainerBrickViewBuilder.class, DividerBrickViewBuilder.class, EventBrickViewBuilder.class, FormBrickViewBuilder.class, HiddenBrickViewBuilder.class, IconBrickViewBuilder.class, InputAutocompleteBrickViewBuilder.class, InputBrickViewBuilder.class, InputTextAreaBrickViewBuilder.class, MessageBrickViewBuilder.class, NoneBrickViewBuilder.class, OverlayBrickViewBuilder.class, RadioGroupBrickViewBuilder.class, RowBrickViewBuilder.class, TextBrickViewBuilder.class, AndesDropdownViewBuilder.class})).iterator();
        while (it.hasNext()) {
            // The raw cast cannot fail, since the array holds only Class objects.
            Class cls = (Class) it.next();
            // One brick class can be registered under several keys, each with the same data
            // type. Event performers below get exactly one key each.
            for (String key : h.j(cls).keys()) {
                // A class whose keys are "a" and "b" makes two calls, registerBrick("a", cls, t)
                // and registerBrick("b", cls, t), with h.j(cls) evaluated again for each t. A
                // class with no keys is skipped without error.
                floxBuilder.registerBrick(key, cls, h.j(cls).dataType());
            }
        }
        // Twenty-three performer classes. This loop starts only after every brick has been
        // registered.
        Iterator it2 = ((List) java.util.Arrays.asList(new Class[]{CustomUpdateBricksEventPerformer.class, DeepLinkForResultEventPerformer.class, PerformBrickEventPerformer.class, FadeInEventPerformer.class, FadeOutEventPerformer.class, FinishAddressesFormFlowEventPerformer.class, FinishAddressesListFlowEventPerformer.class, GoBackEventPerformer.class, IfEventPerformer.class, OnSelectedAddressesEventPerformer.class, ProgrammaticEventPerformer.class, RegisterAndRenderContentEventPerformer.class, RegisterAndRenderListEventPerformer.class, RemoveTooltipEventPerformer.class, RenderContentEventPerformer.class, RequestFocusEventPerformer.class, RequestLocationEventPerformer.class, RequestWithArgumentsEventPerformer.class, ShowTooltipEventPerformer.class, StartFormFlowEventPerformer.class, SubmitFormEventPerformer.class, TrackEventPerformer.class, UpdateSuggestHoursDropdownEventPerformer.class})).iterator();
        while (it2.hasNext()) {
            Class cls2 = (Class) it2.next();
            // The key and the data type come from two separate l.s calls on the same class, and
            // each class makes exactly one registerEvent call.
            floxBuilder.registerEvent(l.s(cls2).key(), cls2, l.s(cls2).dataType());
        }
        // This is the same instance the caller passed in, now holding both sets of registrations.
        return floxBuilder;
    }
}

/*
 * Creates, places and binds component views from a list of Component models, then sends posted
 * events, validation and output collection to those views. renderComponents looks up each uiType
 * in componentMapping and reuses a view found through viewResolver or by container tag, or else
 * builds a new one. After container.applyLayout it binds data through ComponentBinder.applyData.
 * The other methods find views again by id, trying viewResolver first and then
 * container.findViewByTag. State shared between calls is protocols (the last applied protocol per
 * id), outputComponentIds (rebuilt on each render) and lastEvent (read by the repeat check in
 * EventTrigger).
 */
package com.tortadex.android.components.ui;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tortadex.android.charlie_toolkit.model.SingleEventLiveData;
import com.tortadex.android.components.event.ComponentEventManager;
import com.tortadex.android.components.model.component.Component;
import com.tortadex.android.components.ui.component.ActionComponentLayout;
import com.tortadex.android.components.ui.component.BadgePillComponentLayout;
import com.tortadex.android.components.ui.component.BottomSheetLayout;
import com.tortadex.android.components.ui.component.CarouselDotsComponentLayout;
import com.tortadex.android.components.ui.component.CheckBoxLayout;
import com.tortadex.android.components.ui.component.CircularBadgeGroupComponentLayout;
import com.tortadex.android.components.ui.component.CodeInputLayout;
import com.tortadex.android.components.ui.component.DropdownComponentLayout;
import com.tortadex.android.components.ui.component.FloatingButtonComponentLayout;
import com.tortadex.android.components.ui.component.FloatingButtonHubLayout;
import com.tortadex.android.components.ui.component.ImageComponentLayout;
import com.tortadex.android.components.ui.component.InputComponentLayout;
import com.tortadex.android.components.ui.component.LoadingComponentLayout;
import com.tortadex.android.components.ui.component.LottieImageComponentLayout;
import com.tortadex.android.components.ui.component.MLScannerComponentLayout;
import com.tortadex.android.components.ui.component.MapWithPointsLayout;
import com.tortadex.android.components.ui.component.MessageComponentLayout;
import com.tortadex.android.components.ui.component.OutputProvider;
import com.tortadex.android.components.ui.component.ParagraphComponentLayout;
import com.tortadex.android.components.ui.component.PillContainerComponentLayout;
import com.tortadex.android.components.ui.component.ProgressLineTimeComponentLayout;
import com.tortadex.android.components.ui.component.QrComponentLayout;
import com.tortadex.android.components.ui.component.ScannerComponentLayout;
import com.tortadex.android.components.ui.component.SeparatorComponentLayout;
import com.tortadex.android.components.ui.component.SnackBarComponentLayout;
import com.tortadex.android.components.ui.component.StaticMapComponentLayout;
import com.tortadex.android.components.ui.component.TextAreaLayout;
import com.tortadex.android.components.ui.component.TwoActionComponentLayout;
import com.tortadex.android.components.ui.component.Validatable;
import com.tortadex.android.components.ui.component.camera.CameraComponentLayout;
import com.tortadex.android.components.ui.component.drawable_map.DrawableMapLayout;
import com.tortadex.android.components.ui.component.list.ListComponentLayout;
import com.tortadex.android.components.ui.component.list.ListMultipleSelectorLayout;
import com.tortadex.android.components.ui.component.timeline.TimelineComponentLayout;
import com.tortadex.android.components.ui.container.ViewContainer;
import com.tortadex.delta_components.model.component.ViewPosition;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;

import unnamed.CameraOptionsHelper;

public final class ComponentLayoutManager {

    /**
     * Maps uiType to view class and data class. renderComponents skips a component whose uiType
     * has no entry here.
     */
    public final Map<String, ComponentType2> componentMapping;
    /**
     * Only its fields are read here: target is cast to RowTypeRegistry for the list and
     * bottom-sheet layouts, and a is passed to MapWithPointsLayout.
     */
    public final de.greenrobot.event.g componentFactory;

    public final ViewContainer container;

    /**
     * Stays null until the first render, so collectOutputs returns an empty map before then. After
     * that it holds the ids of the OutputProvider views from the latest render.
     */
    public ArrayList<String> outputComponentIds;
    public final ComponentEventManager eventManager;

    /**
     * Keyed by component id and kept across renders, so ids from earlier renders stay here and are
     * still checked by postEvent.
     */
    public LinkedHashMap<String, ComponentDataProtocol> protocols;
    /**
     * Optional lookup tried before the container. If it is null, or it returns null for an id, the
     * code falls back to findViewByTag.
     */
    public Function1<? super String, ? extends View> viewResolver;

    /**
     * Handed to every Validatable view during render.
     */
    public final ValidationRegistry validatorsManager;

    /**
     * renderComponents subscribes its resolver here. Events that pass the repeat check are posted
     * to it.
     */
    public final SingleEventLiveData lifecycleBinder = new SingleEventLiveData();

    /**
     * Shared by every bound view. It sends events through the repeat check and then to
     * lifecycleBinder.
     */
    public final ComponentLayoutEventTrigger eventListener = new ComponentLayoutEventTrigger(this);

    /**
     * Null means the next event always fires. Otherwise it holds the last event that passed the
     * repeat check.
     */
    public LastEventFired lastEvent = null;

    /**
     * A class in this list is mapped only if it carries ComponentConfiguration, because
     * buildComponentsMap skips classes without it.
     */
    public static final List layoutClasses = com.facebook.appevents.integrity.a.v(new Class[]{ParagraphComponentLayout.class, ImageComponentLayout.class, QrComponentLayout.class, ActionComponentLayout.class, ScannerComponentLayout.class, MLScannerComponentLayout.class, InputComponentLayout.class, MapWithPointsLayout.class, ListComponentLayout.class, StaticMapComponentLayout.class, DropdownComponentLayout.class, SeparatorComponentLayout.class, FloatingButtonComponentLayout.class, FloatingButtonHubLayout.class, MessageComponentLayout.class, CarouselDotsComponentLayout.class, SnackBarComponentLayout.class, LoadingComponentLayout.class, LottieImageComponentLayout.class, BottomSheetLayout.class, CodeInputLayout.class, TextAreaLayout.class, CheckBoxLayout.class, CameraComponentLayout.class, TwoActionComponentLayout.class, CircularBadgeGroupComponentLayout.class, ListMultipleSelectorLayout.class, PillContainerComponentLayout.class, BadgePillComponentLayout.class, ProgressLineTimeComponentLayout.class, TimelineComponentLayout.class, DrawableMapLayout.class});

    public static final Companion defaultInstance = new Companion();

    /**
     * Builds the uiType map that the manager is constructed with, from the classes'
     * {@link ComponentConfiguration}.
     */
    public static final class Companion {

        /** The built-in layouts followed by a module's own, so a module's layout wins on a shared uiType. */
        public final Map<String, ComponentType2> mapComponents(List<? extends Class<?>> customComponents) {
            // The list is copied first, so addAll never changes the static layoutClasses.
            ArrayList<Class<?>> classes = new ArrayList<>(layoutClasses);
            classes.addAll(customComponents);
            return buildComponentsMap(classes);
        }

        /** uiType to view and data class, in list order; a class without the annotation is skipped. */
        public final Map<String, ComponentType2> buildComponentsMap(List<? extends Class<?>> classes) {
            LinkedHashMap<String, ComponentType2> map = new LinkedHashMap<>();
            for (Class<?> viewType : classes) {
                ComponentConfiguration configuration = viewType.getAnnotation(ComponentConfiguration.class);
                if (configuration != null) {
                    // LinkedHashMap.put on a uiType that is already present replaces the value but
                    // keeps the key's first position. A later class with the same uiType therefore
                    // takes over the earlier slot.
                    map.put(configuration.uiType(), new ComponentType2(viewType, JvmClassMappingKt.getKotlinClass(configuration.dataType())));
                }
            }
            return map;
        }
    }

    /**
     * protocols starts empty, and outputComponentIds stays null until renderComponents runs.
     */
    public ComponentLayoutManager(Map<String, ComponentType2> componentMapping, de.greenrobot.event.g componentFactory, ComponentEventManager eventManager, ValidationRegistry validatorsManager, ViewContainer container) {
        LandingUtils.checkNotNullParameter(componentMapping, "componentMapping");
        LandingUtils.checkNotNullParameter(componentFactory, "componentFactory");
        LandingUtils.checkNotNullParameter(eventManager, "eventManager");
        LandingUtils.checkNotNullParameter(validatorsManager, "validatorsManager");
        this.componentMapping = componentMapping;
        this.componentFactory = componentFactory;
        this.eventManager = eventManager;
        this.validatorsManager = validatorsManager;
        this.container = container;
        this.protocols = new LinkedHashMap<>();
    }

    /**
     * Only components stored in protocols are considered. A component gets the event only if its
     * observed events contain eventId, its view is a ComponentBinder, and eventManager returns a
     * non-null event for that component's event data. The extra data map is passed through
     * unchanged.
     */
    public final void postEvent(String eventId, Map<String, ? extends Object> data) {
        View view;
        LandingUtils.checkNotNullParameter(eventId, "eventId");
        for (Map.Entry<String, ComponentDataProtocol> entry : this.protocols.entrySet()) {
            String key = entry.getKey();
            ComponentDataProtocol value = entry.getValue();
            Map observedEvents = value.getObservedEvents();
            // Maps an event id to this component's data for that event. A missing map or a missing
            // key means the component does not listen for this event.
            Map eventData = observedEvents != null ? (Map) observedEvents.get(eventId) : null;
            if (eventData != null) {
                Function1<? super String, ? extends View> lookup = this.viewResolver;
                if (lookup == null || (view = lookup.invoke(key)) == null) {
                    view = this.container.findViewByTag(key);
                }
                ComponentEvent componentEvent = this.eventManager.getComponentEvent(eventData);
                if ((view instanceof ComponentBinder) && componentEvent != null) {
                    ((ComponentBinder) view).onEventPosted(view, componentEvent, data);
                }
            }
        }
    }

    /**
     * Checks every listed id without stopping at the first failure, so isValid runs on each
     * Validatable view that is found. Ids with no view, or with a view that is not Validatable,
     * count as valid, and an empty list returns true.
     */
    public final boolean validateComponents(List<String> componentsToValidate) {
        View view;
        LandingUtils.checkNotNullParameter(componentsToValidate, "componentsToValidate");
        boolean allValid = true;
        for (String componentId : componentsToValidate) {
            Function1<? super String, ? extends View> lookup = this.viewResolver;
            if (lookup == null || (view = lookup.invoke(componentId)) == null) {
                view = this.container.findViewByTag(componentId);
            }
            if ((view instanceof Validatable) && !((Validatable) view).isValid()) {
                allValid = false;
            }
        }
        return allValid;
    }

    /**
     * resolver must be non-null whenever an observer is registered, because the method reference
     * is evaluated at that point. lifecycle is used only for views that are LifecycleObserver.
     */
    public final void renderComponents(List<Component> components, Context context, Function1 resolver, Lifecycle lifecycle, LifecycleOwner lifecycleOwner) {
        LandingUtils.checkNotNullParameter(components, "components");
        LandingUtils.checkNotNullParameter(context, "context");
        // A fresh list on each render, so output ids from the previous render are dropped.
        this.outputComponentIds = new ArrayList<>();
        // Binding follows component order. If two components resolve to the same view, for example
        // through a duplicate id, the later component replaces the earlier one's entry and only it
        // is bound.
        LinkedHashMap<View, Component> viewsToComponents = new LinkedHashMap<>();
        // An explicit lifecycleOwner is preferred, then an AppCompatActivity context. With
        // neither, no observer is registered here.
        if (lifecycleOwner != null) {
            this.lifecycleBinder.observe(lifecycleOwner, resolver::invoke);
        } else if (context instanceof androidx.appcompat.app.AppCompatActivity) {
            this.lifecycleBinder.observe((LifecycleOwner) context, resolver::invoke);
        }
        this.container.clear();
        Iterator<Component> it = components.iterator();
        while (it.hasNext()) {
            Component next = it.next();
            // A uiType with no entry gets no view and no binding.
            ComponentType2 componentType = this.componentMapping.get(next.getUiType());
            if (componentType != null) {
                Function1<? super String, ? extends View> lookup = this.viewResolver;
                View view = lookup != null ? lookup.invoke(next.getId()) : null;
                // A new view is built only when both viewResolver and the container tag lookup
                // find nothing.
                if (view == null && (view = this.container.findViewByTag(next.getId())) == null) {
                    de.greenrobot.event.g factory = this.componentFactory;
                    Class viewType = componentType.viewType;
                    Objects.requireNonNull(factory);
                    LandingUtils.checkNotNullParameter(viewType, "type");
                    // isAssignableFrom is true when viewType is this class or one of its
                    // supertypes. These three layouts take extra constructor arguments; every
                    // other layout is built through a public constructor that takes only a
                    // Context.
                    if (viewType.isAssignableFrom(ListComponentLayout.class)) {
                        view = new ListComponentLayout(context, null, 0, (RowTypeRegistry) factory.target);
                    } else if (viewType.isAssignableFrom(BottomSheetLayout.class)) {
                        view = new BottomSheetLayout(context, null, 0, (RowTypeRegistry) factory.target);
                    } else if (viewType.isAssignableFrom(MapWithPointsLayout.class)) {
                        view = new MapWithPointsLayout(context, factory.a);
                    } else {
                        try {
                            // getConstructor finds only public constructors. A missing
                            // constructor, or an exception thrown while constructing, is reported
                            // to CrashTracker and leaves the component without a view.
                            Constructor constructor = viewType.getConstructor(Context.class);
                            LandingUtils.checkNotNullExpressionValue(constructor, "type.getConstructor(Context::class.java)");
                            view = (View) constructor.newInstance(context);
                        } catch (Exception e) {
                            CrashTracker.notifyException(new TrackableException(CameraOptionsHelper.concat("Component creation fail: ", viewType.getCanonicalName()), e));
                            view = null;
                        }
                    }
                    if (view != null) {
                        // The tag is set to the component id so that later findViewByTag calls can
                        // find this view.
                        view.setId(View.generateViewId());
                        view.setTag(next.getId());
                        // The position string may be null and is passed to parsePosition as is.
                        ViewPosition position = this.container.parsePosition(next.getPosition());
                        this.container.addView(view, position);
                    }
                }
                if (view != null) {
                    // The tag is also set on reused views, so a view found through viewResolver
                    // carries the component id from now on.
                    view.setTag(next.getId());
                }
                // lifecycle is only dereferenced when the view is a LifecycleObserver.
                if (view instanceof LifecycleObserver) {
                    lifecycle.addObserver((LifecycleObserver) view);
                }
                if (view instanceof OutputProvider) {
                    ArrayList<String> outputIds = this.outputComponentIds;
                    if (outputIds != null) {
                        outputIds.add(next.getId());
                    }
                }
                if (view instanceof Validatable) {
                    ((Validatable) view).setValidatorsManager(this.validatorsManager);
                }
                if (view != null) {
                    // Only components that ended up with a view are bound in the loop below.
                    viewsToComponents.put(view, next);
                }
            }
        }
        // Runs after every view has been added and before any data is bound.
        this.container.applyLayout();
        for (Map.Entry<View, Component> entry : viewsToComponents.entrySet()) {
            View view = entry.getKey();
            Component component = entry.getValue();
            if (view instanceof ComponentBinder) {
                try {
                    // If the raw data map equals the stored protocol, the stored protocol is
                    // applied again and protocols is left unchanged.
                    if (LandingUtils.areEqual(component.getData(), this.protocols.get(component.getId()))) {
                        ComponentDataProtocol componentDataProtocol = this.protocols.get(component.getId());
                        ((ComponentBinder) view).applyData(component.getId(), view, componentDataProtocol, this.eventListener);
                    } else {
                        ComponentDataProtocol appliedProtocol = ((ComponentBinder) view).applyData(component.getId(), view, component.getData(), this.eventListener);
                        // The protocol returned from the map overload replaces any stored one, so
                        // postEvent sees the latest observed events.
                        this.protocols.put(component.getId(), appliedProtocol);
                    }
                } catch (Exception e) {
                    // A failing bind is reported and the loop goes on to the next view.
                    CrashTracker.notifyException(new TrackableException(CameraOptionsHelper.concat("OnCreateComponent Fail to create component ", component.getUiType()), e));
                }
            }
        }
    }

    /**
     * getOutput is called twice per view, once for the key and once for the value. A pair with a
     * null key or a null value is dropped, and a repeated key keeps the later value. For example,
     * ("name","a") followed by ("name","b") gives {name=b}.
     */
    public final Map<String, String> collectOutputs() {
        View view;
        String key;
        String value;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        ArrayList<String> outputIds = this.outputComponentIds;
        Iterator iterator = outputIds != null ? outputIds.iterator() : null;
        if (iterator != null) {
            while (iterator.hasNext()) {
                String componentId = (String) iterator.next();
                Function1<? super String, ? extends View> lookup = this.viewResolver;
                if (lookup == null || (view = lookup.invoke(componentId)) == null) {
                    view = this.container.findViewByTag(componentId);
                }
                if (view instanceof OutputProvider) {
                    OutputProvider outputProvider = (OutputProvider) view;
                    Pair<String, String> output = outputProvider.getOutput();
                    if (output != null) {
                        key = output.getFirst();
                    } else {
                        key = null;
                    }
                    Pair<String, String> secondOutput = outputProvider.getOutput();
                    if (secondOutput != null) {
                        value = secondOutput.getSecond();
                    } else {
                        value = null;
                    }
                    if (key != null && value != null) {
                        linkedHashMap.put(key, value);
                    }
                }
            }
        }
        return linkedHashMap;
    }
}

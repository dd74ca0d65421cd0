/*
 * Routes step events to command objects in two stages: a mapping from each event class to a
 * command class, seeded with built-in pairs, and a list of command instances that the caller
 * supplies. Dispatching an event looks up its command class, then the first stored instance of
 * that class, and runs it; when either lookup fails, the caller's fallback callback gets the event
 * instead. Commands must be loaded through loadDefaultEvents, addCustomEvent or
 * replaceStepEventCommand before dispatch can reach them. clear drops the instances but leaves
 * every mapping in place.
 */
package com.tortadex.android.components.event;

import com.tortadex.android.components.event.command.AppRaterEventCommand;
import com.tortadex.android.components.event.command.CallStepEventCommand;
import com.tortadex.android.components.event.command.ChangeHeaderVisibilityCommand;
import com.tortadex.android.components.event.command.CheckNetworkEventCommand;
import com.tortadex.android.components.event.command.CloseScreenStepEventCommand;
import com.tortadex.android.components.event.command.CoachMarkEventCommand;
import com.tortadex.android.components.event.command.ConnectionLostBifurcationEventCommand;
import com.tortadex.android.components.event.command.DeepLinkStepEventCommand;
import com.tortadex.android.components.event.command.DisableBottomNavEventCommand;
import com.tortadex.android.components.event.command.DismissModalStepEventCommand;
import com.tortadex.android.components.event.command.DispatcherEventCommand;
import com.tortadex.android.components.event.command.EnableBottomNavEventCommand;
import com.tortadex.android.components.event.command.EphemeralMessageEventCommand;
import com.tortadex.android.components.event.command.ErrorComponentStepEventCommand;
import com.tortadex.android.components.event.command.ExtraBifurcationStepEventCommand;
import com.tortadex.android.components.event.command.LoadOfflineModuleEventCommand;
import com.tortadex.android.components.event.command.OneTimeBifurcationStepEventCommand;
import com.tortadex.android.components.event.command.OutputBifurcationEventCommand;
import com.tortadex.android.components.event.command.RefreshScreenStepEventCommand;
import com.tortadex.android.components.event.command.RegisterNetworkEventCommand;
import com.tortadex.android.components.event.command.RequestOutEventCommand;
import com.tortadex.android.components.event.command.ShareTextEventCommand;
import com.tortadex.android.components.event.command.ShowModalStepEventCommand;
import com.tortadex.android.components.event.command.SnackbarStepEventCommand;
import com.tortadex.android.components.event.command.StepEventCommand;
import com.tortadex.android.components.event.command.TimerStepEventCommand;
import com.tortadex.android.components.event.command.TooltipEventCommand;
import com.tortadex.android.components.event.command.TrackEventCommand;
import com.tortadex.android.components.event.command.TrySyncPendingDataOfflineModuleEventCommand;
import com.tortadex.android.components.event.command.ValidateComponentsStepEventCommand;
import com.tortadex.delta_components.model.event.step.AppRaterEvent;
import com.tortadex.delta_components.model.event.step.CallEvent;
import com.tortadex.delta_components.model.event.step.ChangeHeaderVisibilityEvent;
import com.tortadex.delta_components.model.event.step.CheckNetworkEvent;
import com.tortadex.delta_components.model.event.step.CloseScreenEvent;
import com.tortadex.delta_components.model.event.step.CoachMarkEvent;
import com.tortadex.delta_components.model.event.step.ConnectionLostBifurcationEvent;
import com.tortadex.delta_components.model.event.step.DeepLinkEvent;
import com.tortadex.delta_components.model.event.step.DisableBottomNavEvent;
import com.tortadex.delta_components.model.event.step.DismissModalEvent;
import com.tortadex.delta_components.model.event.step.DispatcherEvent;
import com.tortadex.delta_components.model.event.step.EnableBottomNavEvent;
import com.tortadex.delta_components.model.event.step.EphemeralMessageEvent;
import com.tortadex.delta_components.model.event.step.ErrorComponentEvent;
import com.tortadex.delta_components.model.event.step.ExtraBifurcationEvent;
import com.tortadex.delta_components.model.event.step.LoadOfflineModuleEvent;
import com.tortadex.delta_components.model.event.step.OneTimeBifurcationEvent;
import com.tortadex.delta_components.model.event.step.OutputBifurcationEvent;
import com.tortadex.delta_components.model.event.step.RefreshScreenEvent;
import com.tortadex.delta_components.model.event.step.RegisterNetworkEvents;
import com.tortadex.delta_components.model.event.step.RequestEvent;
import com.tortadex.delta_components.model.event.step.ShareTextEvent;
import com.tortadex.delta_components.model.event.step.ShowModalEvent;
import com.tortadex.delta_components.model.event.step.ShowTooltipEvent;
import com.tortadex.delta_components.model.event.step.SnackbarEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.TimerEvent;
import com.tortadex.delta_components.model.event.step.TrackEvent;
import com.tortadex.delta_components.model.event.step.TrySyncPendingDataOfflineModuleEvent;
import com.tortadex.delta_components.model.event.step.ValidateComponents;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import kotlin.jvm.internal.TypeIntrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

public class StepEventRepositoryImpl implements StepEventRepository {
    /**
     * Command instances, searched by their runtime class; replaceStepEventCommand keeps one per
     * class, but loadDefaultEvents can add several of the same class from one list, and lookups
     * then find the earliest.
     */
    private List<StepEventCommand> _stepEventCommands = new ArrayList<>();

    /**
     * Event class to command class mapping, changed in place by addCustomEvent and
     * replaceStepEventCommand, so built-in entries can be overwritten and clear never restores
     * them.
     */
    private final Map<Class<? extends StepEvent>, Class<? extends StepEventCommand>> defaultStepEvents = getDefaultStepEvents();

    /**
     * Kotlin's mutableMapOf yields an insertion-ordered LinkedHashMap, so getStepEvents lists the
     * built-in keys in the order written here, followed by later additions.
     */
    private final Map<Class<? extends StepEvent>, Class<? extends StepEventCommand>> getDefaultStepEvents() {
        Map<Class<? extends StepEvent>, Class<? extends StepEventCommand>> mutableMap = MapsKt.mutableMapOf(new Pair(TrackEvent.class, TrackEventCommand.class), new Pair(ShowModalEvent.class, ShowModalStepEventCommand.class), new Pair(DismissModalEvent.class, DismissModalStepEventCommand.class), new Pair(DeepLinkEvent.class, DeepLinkStepEventCommand.class), new Pair(CloseScreenEvent.class, CloseScreenStepEventCommand.class), new Pair(ValidateComponents.class, ValidateComponentsStepEventCommand.class), new Pair(SnackbarEvent.class, SnackbarStepEventCommand.class), new Pair(RefreshScreenEvent.class, RefreshScreenStepEventCommand.class), new Pair(CallEvent.class, CallStepEventCommand.class), new Pair(TimerEvent.class, TimerStepEventCommand.class), new Pair(EphemeralMessageEvent.class, EphemeralMessageEventCommand.class), new Pair(RequestEvent.class, RequestOutEventCommand.class), new Pair(ShowTooltipEvent.class, TooltipEventCommand.class), new Pair(ExtraBifurcationEvent.class, ExtraBifurcationStepEventCommand.class), new Pair(OneTimeBifurcationEvent.class, OneTimeBifurcationStepEventCommand.class), new Pair(OutputBifurcationEvent.class, OutputBifurcationEventCommand.class), new Pair(RegisterNetworkEvents.class, RegisterNetworkEventCommand.class), new Pair(CheckNetworkEvent.class, CheckNetworkEventCommand.class), new Pair(ConnectionLostBifurcationEvent.class, ConnectionLostBifurcationEventCommand.class), new Pair(ErrorComponentEvent.class, ErrorComponentStepEventCommand.class), new Pair(ChangeHeaderVisibilityEvent.class, ChangeHeaderVisibilityCommand.class), new Pair(DispatcherEvent.class, DispatcherEventCommand.class), new Pair(EnableBottomNavEvent.class, EnableBottomNavEventCommand.class), new Pair(DisableBottomNavEvent.class, DisableBottomNavEventCommand.class), new Pair(LoadOfflineModuleEvent.class, LoadOfflineModuleEventCommand.class), new Pair(TrySyncPendingDataOfflineModuleEvent.class, TrySyncPendingDataOfflineModuleEventCommand.class), new Pair(AppRaterEvent.class, AppRaterEventCommand.class), new Pair(ShareTextEvent.class, ShareTextEventCommand.class), new Pair(CoachMarkEvent.class, CoachMarkEventCommand.class));

        return mutableMap;
    }

    private final void executeEvent(StepEvent stepEvent,Map<String, ? extends Object> map,Function2 executeCustomEvent) {
        // Keyed on the event's own runtime class, so a subclass of a mapped event finds no entry
        // here unless it is mapped itself.
        Class stepEventCommand = defaultStepEvents.get(stepEvent.getClass());
        Iterator tmp = this._stepEventCommands.iterator();
        StepEventCommand tmpStepEventCommand = null;

        // Linear scan for the first stored instance whose class equals the mapped command class;
        // the order of _stepEventCommands decides which instance wins.
        while (tmp.hasNext()) {
            Object obj = tmp.next();
            if (LandingUtils.equalsNullSafe(((StepEventCommand)obj).getClass(), stepEventCommand)) {
                tmpStepEventCommand = (StepEventCommand)obj;
                break;
            }
        }

        // Events without a registered command are handed to the caller's handler
        if (tmpStepEventCommand != null) {
            ((StepEventCommand)tmpStepEventCommand).execute(stepEvent,map);
        } else {
            ((Function2)executeCustomEvent).invoke(stepEvent,map);
        }
    }

    /**
     * Registers caller-provided commands: each key is mapped to its command's class, and the
     * command replaces any stored instance of that class, so afterwards the event dispatches to
     * the given instance. Example: passing {TrackEvent -> myCmd} remaps TrackEvent to myCmd's
     * class and appends myCmd to the instance list. Returns this for chaining.
     */
    @Override
    public StepEventRepository addCustomEvent(Map<Class<? extends StepEvent>, ? extends StepEventCommand> customStepEvents) {
        LandingUtils.checkParameterIsNotNull(customStepEvents, "customStepEvents");
        Iterable tempList = customStepEvents.keySet();

        // The keys are copied into a list first, and each value is then read back from the map by
        // its key in the second loop.
        ArrayList<Class<? extends StepEvent>> eventCommands = new ArrayList<>(customStepEvents.size());

        Iterator eventCommand = tempList.iterator();
        while(eventCommand.hasNext()) {
            eventCommands.add((Class<? extends StepEvent>) eventCommand.next());
        }

        eventCommand = eventCommands.iterator();

        while(eventCommand.hasNext()) {
            Class eventClass = (Class)eventCommand.next();
            Object value = customStepEvents.get(eventClass);
            // A key whose value is null goes through LandingUtils.checkNotNull before the cast
            // below.
            if (value == null) {
                LandingUtils.checkNotNull(value);
            }

            StepEventCommand command = (StepEventCommand)value;
            // Adds the mapping only for event classes not yet known; replaceStepEventCommand on
            // the next step sets it for every key anyway, which also overwrites built-in pairs.
            if (!this.defaultStepEvents.containsKey(eventClass)) {
                this.defaultStepEvents.put(eventClass, command.getClass());
            }

            this.replaceStepEventCommand(eventClass, command);
        }

        return this;
    }

    /**
     * Dispatches the events one at a time in list order, forwarding the same map unchanged to
     * every command or fallback call.
     */
    @Override
    public void executeEvents(Function2 executeCustomEvent, List<? extends StepEvent> stepEvents, Map<String, ? extends Object> map) {
        LandingUtils.checkParameterIsNotNull(executeCustomEvent, "executeCustomEvent");
        LandingUtils.checkParameterIsNotNull(stepEvents, "stepEvents");
        Iterator event = stepEvents.iterator();

        while(event.hasNext()) {
            StepEvent stepEvent = (StepEvent)event.next();
            this.executeEvent(stepEvent , map, executeCustomEvent);
        }

    }

    /**
     * Returns a new list of every mapped event class, built-in ones plus any added by
     * addCustomEvent or replaceStepEventCommand, in map insertion order; changing the returned
     * list does not alter the mapping.
     */
    @Override
    public List<Class<? extends StepEvent>> getStepEvents() {
        Map tempList = this.defaultStepEvents;
        Collection<Class<? extends StepEvent>> eventCommands = new ArrayList(tempList.size());

        Iterator eventCommand = tempList.keySet().iterator();
        while(eventCommand.hasNext()) {
            eventCommands.add((Class<? extends StepEvent>) eventCommand.next());
        }

        return (List)eventCommands;
    }

    /**
     * Installs command instances: for each incoming command it removes the earliest stored
     * instance of the same class, then appends the whole list. Example: stored [A1, B1] and
     * incoming [A2, C1] remove A1 and leave [B1, A2, C1]. Mappings are untouched, so an instance
     * only receives events whose mapped command class is its own class.
     */
    @Override
    public void loadDefaultEvents(List<? extends StepEventCommand> defaultStepEventCommands) {
        LandingUtils.checkParameterIsNotNull(defaultStepEventCommands, "defaultStepEventCommands");
        Iterator stepEventCommands = defaultStepEventCommands.iterator();

        while(stepEventCommands.hasNext()) {
            StepEventCommand stepCommand = (StepEventCommand )stepEventCommands.next();
            Iterator elemento = this._stepEventCommands.iterator();
            StepEventCommand stepEventCommand = null;

            while (elemento.hasNext()) {
                Object element = elemento.next();
                if (LandingUtils.equalsNullSafe(((StepEventCommand) element).getClass(), stepCommand.getClass())) {
                    stepEventCommand = (StepEventCommand) element;
                    break;
                }
            }

            // When no stored instance matched, stepEventCommand is still null and is passed to
            // remove as is.
            TypeIntrinsics.asMutableList(this._stepEventCommands).remove(stepEventCommand);
        }

        // Appending only after all removals means incoming commands never evict one another;
        // duplicates within the incoming list all stay, and lookups reach the first of them.
        this._stepEventCommands.addAll((Collection)defaultStepEventCommands);
    }

    /**
     * Points the event class at the command's class and swaps this instance in for the first
     * stored one of the same class. The match is by command class, so any other event class mapped
     * to that command class also dispatches to the new instance from now on. Returns this for
     * chaining.
     */
    @Override
    public StepEventRepository replaceStepEventCommand(Class<? extends StepEvent> key, StepEventCommand stepEventCommand) {
        LandingUtils.checkParameterIsNotNull(key, "key");
        LandingUtils.checkParameterIsNotNull(stepEventCommand, "stepEventCommand");
        // The mapping is updated before the list scan, and put overwrites any existing pairing for
        // key.
        this.defaultStepEvents.put(key, stepEventCommand.getClass());
        Iterator elemento = this._stepEventCommands.iterator();
        StepEventCommand defaultStepEventCommand = null;

        while (elemento.hasNext()) {
            Object element = elemento.next();
            if (LandingUtils.equalsNullSafe(((StepEventCommand) element).getClass(), stepEventCommand.getClass())) {
                defaultStepEventCommand = (StepEventCommand) element;
                break;
            }
        }

        // Only the first instance of the same class is removed, and the new one is appended at the
        // end, so its position in the list changes.
        if (defaultStepEventCommand != null) {
            this._stepEventCommands.remove(defaultStepEventCommand);
        }

        this._stepEventCommands.add(stepEventCommand);
        return this;
    }

    /**
     * Drops all command instances but keeps every event-to-command mapping, including additions;
     * until commands are loaded again, every event goes to the fallback callback.
     */
    @Override
    public void clear() {
        this._stepEventCommands.clear();
    }
}

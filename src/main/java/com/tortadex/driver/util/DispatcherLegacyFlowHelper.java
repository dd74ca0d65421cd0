/*
 * Turns UI and flow events into Bundles published on the single LEGACY_FLOW_EVENTS topic of
 * DispatcherRegistry. Each publisher puts an Events name under the EVENT key and, when it has a
 * payload, the event object under DATA, so subscribers read EVENT to tell events apart before
 * reading DATA. The subscribe and unsubscribe methods pass straight to the registry with whatever
 * topic they are given. All members are static, and INSTANCE only gives callers an object to reach
 * them through.
 */
package com.tortadex.driver.util;

import android.os.Bundle;

import com.tortadex.driver.modal.OnDialogClosedEventImpl;
import com.tortadex.driver.model.components.action.ActionComponentDataDTO;
import com.tortadex.driver.model.components.event.ComponentPostedEventDTO;
import com.tortadex.driver.model.components.event.OnRowSelectedEvent;
import com.tortadex.driver.model.components.event.actions.OnEventActionDTO;
import com.tortadex.driver.model.components.selectors.RadioItemSelectedEvent;
import com.tortadex.driver.model.event.FlowNextStepEvent;
import com.tortadex.driver.model.event.OutputEventImpl;
import com.tortadex.driver.model.event.RemoveInvalidLabelsEvent;
import com.tortadex.driver.model.tracks.TrackingEvent;
import com.tortadex.driver.step.scanner.model.QRLabelDeletedEvent;
import com.tortadex.driver.step.scanner.model.ScannedEvent;
import com.tortadex.driver.view.components.event.OnActionRecyclerScroll;
import com.tortadex.driver.view.components.event.OnActionTappedEvent;
import com.tortadex.driver.view.components.header.OnMapTappedEventAction;
import com.tortadex.driver.view.components.list.viewtypes.CheckboxCheckChangeEvent;
import com.tortadex.driver.view.tooltip.TooltipWasReadEvent;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.data_dispatcher.core.Subscriber;
import androidx.core.os.BundleKt;

import kotlin.Pair;

public final class DispatcherLegacyFlowHelper {
    /**
     * Bundle key for the payload object; publishers without a payload leave it out.
     */
    public static final String DATA = "DATA";
    /**
     * Bundle key for the event name, which holds one of the Events strings.
     */
    public static final String EVENT_NAME = "EVENT";
    /**
     * Every publisher here sends on this one topic, and subscribers pass it to subscribe to
     * receive these events.
     */
    public static final String TOPIC_NAME = "LEGACY_FLOW_EVENTS";
    /**
     * ClickableViewUtils calls the static publishers through this instance.
     */
    public static final DispatcherLegacyFlowHelper INSTANCE = new DispatcherLegacyFlowHelper();

    private DispatcherLegacyFlowHelper() {
    }

    /**
     * Carries only the event name, with no DATA entry.
     */
    public static void blockingModal() {
        Bundle bundle = BundleKt.bundleOf(new Pair<>(EVENT_NAME, Events.BLOCKING_MODAL));
        DispatcherRegistry.INSTANCE.publish(TOPIC_NAME, bundle);
    }

    public static void flowNextStep(FlowNextStepEvent flowNextStepEven) {
        // The result is discarded; the call makes a null event throw NullPointerException before
        // anything is published, and most publishers below use the same guard.
        flowNextStepEven.toString();
        // bundleOf accepts only values a Bundle can hold, such as Parcelable or Serializable
        // objects, so each payload type must be one of them or this call throws.
        Bundle bundle = BundleKt.bundleOf(new Pair<>(EVENT_NAME, Events.FLOW_NEXT_STEP),
                new Pair<>(DATA, flowNextStepEven));
        DispatcherRegistry.INSTANCE.publish(TOPIC_NAME, bundle);
    }

    /**
     * Receives the whole action for the custom actions from ClickableViewUtils: those with no
     * connection, and confirm modal or confirm tooltip actions.
     */
    public static void onActionComponent(ActionComponentDataDTO actionComponent) {
        actionComponent.toString();
        Bundle bundle = BundleKt.bundleOf(new Pair<>(EVENT_NAME, Events.ON_ACTION_COMPONENT),
                new Pair<>(DATA, actionComponent));
        DispatcherRegistry.INSTANCE.publish(TOPIC_NAME, bundle);
    }

    public static void onActionRecyclerScroll(OnActionRecyclerScroll onActionRecyclerScroll) {
        onActionRecyclerScroll.toString();
        Bundle bundle = BundleKt.bundleOf(new Pair<>(EVENT_NAME, Events.ON_ACTION_RECYCLER_SCROLL),
                new Pair<>(DATA, onActionRecyclerScroll));
        DispatcherRegistry.INSTANCE.publish(TOPIC_NAME, bundle);
    }

    /**
     * Receives the event ClickableViewUtils builds from an action's connection, status change,
     * tracks, submit data, destination and validation flag.
     */
    public static void onActionTapped(OnActionTappedEvent onActionTappedEvent) {
        onActionTappedEvent.toString();
        Bundle bundle = BundleKt.bundleOf(new Pair<>(EVENT_NAME, Events.ON_ACTION_TAPPED),
                new Pair<>(DATA, onActionTappedEvent));
        DispatcherRegistry.INSTANCE.publish(TOPIC_NAME, bundle);
    }

    public static void onCheckboxCheckChanged(CheckboxCheckChangeEvent onCheckboxCheckChangedEvent) {
        onCheckboxCheckChangedEvent.toString();
        Bundle bundle = BundleKt.bundleOf(new Pair<>(EVENT_NAME, Events.ON_CHECKBOX_CHECK_CHANGE),
                new Pair<>(DATA, onCheckboxCheckChangedEvent));
        DispatcherRegistry.INSTANCE.publish(TOPIC_NAME, bundle);
    }

    /**
     * Publishes under the name COMPONENT_POSTED, without the ON_ prefix its constant has.
     */
    public static void onComponentPostEvent(ComponentPostedEventDTO onComponentPostedEventDTO) {
        onComponentPostedEventDTO.toString();
        Bundle bundle = BundleKt.bundleOf(new Pair<>(EVENT_NAME, Events.ON_COMPONENT_POSTED),
                new Pair<>(DATA, onComponentPostedEventDTO));
        DispatcherRegistry.INSTANCE.publish(TOPIC_NAME, bundle);
    }

    public static void onDialogClosed(OnDialogClosedEventImpl onDialogClosedEvent) {
        onDialogClosedEvent.toString();
        Bundle bundle = BundleKt.bundleOf(new Pair<>(EVENT_NAME, Events.ON_DIALOG_CLOSED),
                new Pair<>(DATA, onDialogClosedEvent));
        DispatcherRegistry.INSTANCE.publish(TOPIC_NAME, bundle);
    }

    /**
     * The wildcard lets one method publish every OnEventActionDTO variant under a single event
     * name.
     */
    public static void onEventAction(OnEventActionDTO<?> onEventActionDTO) {
        onEventActionDTO.toString();
        Bundle bundle = BundleKt.bundleOf(new Pair<>(EVENT_NAME, Events.ON_EVENT_ACTION),
                new Pair<>(DATA, onEventActionDTO));
        DispatcherRegistry.INSTANCE.publish(TOPIC_NAME, bundle);
    }

    public static void onMapTapped(OnMapTappedEventAction onMapTappedEventAction) {
        onMapTappedEventAction.toString();
        Bundle bundle = BundleKt.bundleOf(new Pair<>(EVENT_NAME, Events.ON_MAP_TAPPED),
                new Pair<>(DATA, onMapTappedEventAction));
        DispatcherRegistry.INSTANCE.publish(TOPIC_NAME, bundle);
    }

    /**
     * Like blockingModal and tabChange, this publishes a name only.
     */
    public static void onModalDismissed() {
        Bundle bundle = BundleKt.bundleOf(new Pair<>(EVENT_NAME, Events.ON_MODAL_DISMISSED));
        DispatcherRegistry.INSTANCE.publish(TOPIC_NAME, bundle);
    }

    public static void onOutputEvent(OutputEventImpl outputEvent) {
        outputEvent.toString();
        Bundle bundle = BundleKt.bundleOf(new Pair<>(EVENT_NAME, Events.ON_OUTPUT_EVENT),
                new Pair<>(DATA, outputEvent));
        DispatcherRegistry.INSTANCE.publish(TOPIC_NAME, bundle);
    }

    public static void onRadioItemSelected(RadioItemSelectedEvent onRadioItemSelectedEvent) {
        onRadioItemSelectedEvent.toString();
        Bundle bundle = BundleKt.bundleOf(new Pair<>(EVENT_NAME, Events.ON_RADIO_ITEM_SELECTED),
                new Pair<>(DATA, onRadioItemSelectedEvent));
        DispatcherRegistry.INSTANCE.publish(TOPIC_NAME, bundle);
    }

    /**
     * Has no toString guard, so a null event is not rejected here.
     */
    public static void onRowSelected(OnRowSelectedEvent onRowSelectedEvent) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>(EVENT_NAME, Events.ON_ROW_SELECTED),
                new Pair<>(DATA, onRowSelectedEvent));
        DispatcherRegistry.INSTANCE.publish(TOPIC_NAME, bundle);
    }

    /**
     * Like onRowSelected, this has no null guard before publishing.
     */
    public static void onScannedEvent(ScannedEvent scannedEvent) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>(EVENT_NAME, Events.ON_SCANNED_EVENT),
                new Pair<>(DATA, scannedEvent));
        DispatcherRegistry.INSTANCE.publish(TOPIC_NAME, bundle);
    }

    public static void onTooltipWasRead(TooltipWasReadEvent onTooltipWasReadEventDTO) {
        onTooltipWasReadEventDTO.toString();
        Bundle bundle = BundleKt.bundleOf(new Pair<>(EVENT_NAME, Events.ON_TOOLTIP_WAS_READ),
                new Pair<>(DATA, onTooltipWasReadEventDTO));
        DispatcherRegistry.INSTANCE.publish(TOPIC_NAME, bundle);
    }

    public static void qRLabelDeleted(QRLabelDeletedEvent qrLabelDeletedEvent) {
        qrLabelDeletedEvent.toString();
        Bundle bundle = BundleKt.bundleOf(new Pair<>(EVENT_NAME, Events.QR_LABEL_DELETED),
                new Pair<>(DATA, qrLabelDeletedEvent));
        DispatcherRegistry.INSTANCE.publish(TOPIC_NAME, bundle);
    }

    /**
     * This is the only publisher that uses publishSticky instead of publish, which pairs with the
     * subscribeSticky entry point below.
     */
    public static void removeInvalidLabels(RemoveInvalidLabelsEvent removeInvalidLabelsEvent) {
        removeInvalidLabelsEvent.toString();
        Bundle bundle = BundleKt.bundleOf(new Pair<>(EVENT_NAME, Events.REMOVE_INVALID_LABELS),
                new Pair<>(DATA, removeInvalidLabelsEvent));
        DispatcherRegistry.INSTANCE.publishSticky(TOPIC_NAME, bundle);
    }

    public static void tabChange() {
        Bundle bundle = BundleKt.bundleOf(new Pair<>(EVENT_NAME, Events.TAB_CHANGE));
        DispatcherRegistry.INSTANCE.publish(TOPIC_NAME, bundle);
    }

    /**
     * Tracking events go through the same topic as UI events, so subscribers on it must filter by
     * EVENT to tell them apart.
     */
    public static void trackEvent(TrackingEvent track) {
        track.toString();
        Bundle bundle = BundleKt.bundleOf(new Pair<>(EVENT_NAME, Events.TRACK_EVENT),
                new Pair<>(DATA, track));
        DispatcherRegistry.INSTANCE.publish(TOPIC_NAME, bundle);
    }

    /**
     * Passes any topic through unchanged; to receive this class's events, use TOPIC_NAME.
     */
    public static void subscribe(String topic, Subscriber subscriber) {
        DispatcherRegistry.INSTANCE.subscribe(topic, subscriber);
    }

    /**
     * Sticky counterpart of subscribe, for topics fed through publishSticky such as
     * removeInvalidLabels.
     */
    public static void subscribeSticky(String topic, Subscriber subscriber) {
        DispatcherRegistry.INSTANCE.subscribeSticky(topic, subscriber);
    }

    /**
     * Passes to the registry, taking the same topic and subscriber pair as the subscribe methods.
     */
    public static void unsubscribe(String topic, Subscriber subscriber) {
        DispatcherRegistry.INSTANCE.unsubscribe(topic, subscriber);
    }

    /**
     * Event names stored under EVENT. Subscribers compare against the string values, and some
     * values differ from their constant names: ON_ACTION_COMPONENT holds ACTION_COMPONENT and
     * ON_COMPONENT_POSTED holds COMPONENT_POSTED. Match on the constant rather than a guessed
     * string.
     */
    public static final class Events {
        public static final String ON_ACTION_COMPONENT = "ACTION_COMPONENT";
        public static final String ON_OUTPUT_EVENT = "ON_OUTPUT_EVENT";
        public static final String TAB_CHANGE = "TAB_CHANGE";
        public static final String ON_ACTION_TAPPED = "ON_ACTION_TAPPED";
        public static final String FLOW_NEXT_STEP = "FLOW_NEXT_STEP";
        public static final String ON_EVENT_ACTION = "ON_EVENT_ACTION";
        public static final String ON_CHECKBOX_CHECK_CHANGE = "ON_CHECKBOX_CHECK_CHANGE";
        public static final String ON_ROW_SELECTED = "ON_ROW_SELECTED";
        public static final String ON_RADIO_ITEM_SELECTED = "ON_RADIO_ITEM_SELECTED";
        public static final String BLOCKING_MODAL = "BLOCKING_MODAL";
        public static final String QR_LABEL_DELETED = "QR_LABEL_DELETED";
        public static final String ON_MODAL_DISMISSED = "ON_MODAL_DISMISSED";
        public static final String REMOVE_INVALID_LABELS = "REMOVE_INVALID_LABELS";
        public static final String ON_COMPONENT_POSTED = "COMPONENT_POSTED";
        public static final String ON_DIALOG_CLOSED = "ON_DIALOG_CLOSED";
        public static final String TRACK_EVENT = "TRACK_EVENT";
        public static final String ON_CONFIRM_MODAL_ACTION = "ON_CONFIRM_MODAL_ACTION";
        public static final String ON_CONFIRM_TOOLTIP_ACTION = "ON_CONFIRM_TOOLTIP_ACTION";
        public static final String ON_TOOLTIP_WAS_READ = "ON_TOOLTIP_WAS_READ";
        public static final String ON_ACTION_RECYCLER_SCROLL = "ON_ACTION_RECYCLER_SCROLL";
        public static final String ON_MAP_TAPPED = "ON_MAP_TAPPED";
        public static final String ON_SCANNED_EVENT = "ON_SCANNED_EVENT";
        /**
         * A private constructor plus this instance mirrors the outer class; the constants are
         * static either way.
         */
        public final static Events INSTANCE = new Events();

        private Events() {
        }
    }
}

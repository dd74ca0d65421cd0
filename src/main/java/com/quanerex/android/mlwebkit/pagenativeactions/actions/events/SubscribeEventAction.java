/*
 * Handles the subscribe_event page action. It checks the topic and eventMethod arguments, then
 * records the method on the page's event bus. The bus keeps a list of Subscriptions, one per
 * topic, and each holds a subscriber with its own list of method names. A topic that is already
 * known just gains the method; a new topic gets a fresh subscriber tied to the bus's webKitView,
 * which is registered through the static EventDispatcher.subscribe and added to the bus list. A
 * failed check or a missing bus returns a JS error result.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.events;

import com.facebook.appevents.integrity.a;
import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.eventbus.EventPublisher;
import com.quanerex.android.mlwebkit.pagenativeactions.eventbus.WebKitViewEventSubscriber;
import com.quanerex.android.mlwebkit.pagenativeactions.eventbus.Subscription;
import com.quanerex.android.mlwebkit.pagenativeactions.model.EventActionArgs;
import com.quanerex.android.mlwebkit.pagenativeactions.utils.WebKitApiNames;
import com.quanerex.android.mlwebkit.utils.events.EventDispatcher;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

public final class SubscribeEventAction implements PageNativeAction {

    /**
     * Set only when a check fails and read right after in the same call; the value stays on the
     * instance between calls.
     */
    public String errorMessage;

    @Override
    public String getAction() {
        return "subscribe_event";
    }

    @Override
    public ActionFlags getCategory() {
        return ActionFlags.FLAG_TWO;
    }

    @Override
    public Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation continuation) {
        JsResult result;
        boolean isValid;
        // The cast requires the WebViewApi to be a PageNativeActionContext; any other
        // implementation throws ClassCastException.
        PageNativeActionContext context = (PageNativeActionContext) webViewApi;
        EventActionArgs eventActionArgs = new EventActionArgs(nativeActionRequest.args);
        String topic = eventActionArgs.getTopic();
        // The topic is checked first, so its error wins: a topic of "" with no eventMethod reports
        // the topic message.
        if (topic == null || topic.length() == 0) {
            this.errorMessage = "The 'topic' must not be empty and need to be of string type.";
            isValid = false;
        } else {
            String eventMethod = eventActionArgs.getEventMethod();
            if (eventMethod != null && eventMethod.length() != 0) {
                isValid = true;
            } else {
                WebKitApiNames webKitApiNames = WebKitApiNames.INSTANCE;
                // The eventMethodKey constant itself becomes the error text.
                this.errorMessage = WebKitApiNames.eventMethodKey;
                isValid = false;
            }
        }
        if (!isValid) {
            result = JsResult.Companion.error(this.errorMessage);
        } else {
            EventPublisher eventBus = context.eventBus;
            if (eventBus != null) {
                String eventTopic = eventActionArgs.getTopic();
                // The getters are read again here; the checks above already ensured both values
                // are non-empty.
                LandingUtils.checkNotNull(eventTopic);
                String eventMethod = eventActionArgs.getEventMethod();
                LandingUtils.checkNotNull(eventMethod);
                Object obj = null;
                // Linear search for the first Subscription whose topic equals eventTopic, compared
                // null-safely; obj stays null if none matches.
                Iterator it = eventBus.subscriptions.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    if (LandingUtils.equalsNullSafe(((Subscription) next).topic, eventTopic)) {
                        obj = next;
                        break;
                    }
                }
                Subscription subscription = (Subscription) obj;
                // An existing subscription for the topic only gains the method if it is not listed yet.
                boolean subscribed;
                if (subscription != null) {
                    if (!subscription.eventSubscriber.subscriptions.contains(eventMethod)) {
                        subscription.eventSubscriber.subscriptions.add(eventMethod);
                    }
                    // The topic already existed, even if the method was already listed, so a
                    // second Subscription is never created for it.
                    subscribed = true;
                } else {
                    subscribed = false;
                }
                if (!subscribed) {
                    // New topic: the subscriber is built from an array holding only this method.
                    // It is registered with EventDispatcher before being added to the bus list, so
                    // later calls for this topic find it.
                    WebKitViewEventSubscriber eventSubscriber = new WebKitViewEventSubscriber(a.D(new String[]{eventMethod}), eventBus.webKitView);
                    Subscription newSubscription = new Subscription(eventTopic, eventSubscriber);
                    EventDispatcher.subscribe(eventTopic, eventSubscriber);
                    eventBus.subscriptions.add(newSubscription);
                }
                // Success is returned even when the method was already listed, so repeating a
                // subscribe changes nothing.
                return JsResult.Companion.success();
            }
            // Reached only when the arguments were valid but the context has no event bus.
            result = JsResult.Companion.error("The 'topic' could not post, because event is empty or null.");
        }
        return result;
    }
}

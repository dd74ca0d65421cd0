/*
 * Handles the unsubscribe_event page action, the reverse of subscribe_event. After checking topic
 * and eventMethod, it finds the bus Subscription for the topic and removes the method from its
 * subscriber's list. When that list becomes empty, it unregisters the subscriber from
 * EventDispatcher and drops the Subscription from the bus. A topic or method that was never
 * subscribed still yields success; a failed check or a missing bus returns a JS error.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.events;

import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.eventbus.EventPublisher;
import com.quanerex.android.mlwebkit.pagenativeactions.eventbus.Subscription;
import com.quanerex.android.mlwebkit.pagenativeactions.model.EventActionArgs;
import com.quanerex.android.mlwebkit.pagenativeactions.utils.WebKitApiNames;
import com.quanerex.android.mlwebkit.utils.events.EventDispatcher;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

public final class UnsubscribeEventAction implements PageNativeAction {

    /**
     * Set only when a check fails and read right after in the same call; the value stays on the
     * instance between calls.
     */
    public String errorMessage;

    @Override
    public Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation continuation) {
        JsResult result;
        // Starts true, and only the two checks below can clear it.
        boolean isValid = true;
        PageNativeActionContext context = (PageNativeActionContext) webViewApi;
        EventActionArgs eventActionArgs = new EventActionArgs(nativeActionRequest.args);
        String topic = eventActionArgs.getTopic();
        // The topic is checked first, so a missing topic reports its own message even when
        // eventMethod is also missing.
        if (topic == null || topic.length() == 0) {
            this.errorMessage = "The 'topic' cannot be empty and should be a string type.";
            isValid = false;
        } else {
            String eventMethod = eventActionArgs.getEventMethod();
            WebKitApiNames webKitApiNames = WebKitApiNames.INSTANCE;
            // The constant is read even when eventMethod is valid; it serves as the error text
            // itself.
            String eventMethodError = WebKitApiNames.eventMethodKey;
            if (eventMethod == null || eventMethod.length() == 0) {
                this.errorMessage = eventMethodError;
                isValid = false;
            }
        }
        if (!isValid) {
            result = JsResult.Companion.error(this.errorMessage);
        } else {
            EventPublisher eventBus = context.eventBus;
            if (eventBus != null) {
                String eventTopic = eventActionArgs.getTopic();
                LandingUtils.checkNotNull(eventTopic);
                // No null check here, unlike eventTopic; the checks above already ensured
                // eventMethod is non-empty.
                String eventMethod = eventActionArgs.getEventMethod();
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
                if (subscription != null) {
                    // remove(Object) drops only the first matching entry. Subscribe adds a method
                    // only when it is absent, so one call removes it fully.
                    subscription.eventSubscriber.subscriptions.remove(eventMethod);
                    // The topic is dropped once no method is left subscribed to it.
                    if (subscription.eventSubscriber.subscriptions.isEmpty()) {
                        // After both removals, a later subscribe for this topic finds no
                        // Subscription and builds and registers a new subscriber.
                        EventDispatcher.unsubscribe(eventTopic, subscription.eventSubscriber);
                        eventBus.subscriptions.remove(subscription);
                    }
                }
                // Success even when the topic or the method was never subscribed.
                return JsResult.Companion.success();
            }
            // Reached only when the arguments were valid but the context has no event bus.
            result = JsResult.Companion.error("The 'topic' could not unsubscribe, because event is empty or null.");
        }
        return result;
    }

    @Override
    public String getAction() {
        // Action name the page sends to reach this handler.
        return "unsubscribe_event";
    }

    @Override
    public ActionFlags getCategory() {
        // Same category as subscribe_event.
        return ActionFlags.FLAG_TWO;
    }
}

/*
 * Binds CardAndesComponent data to a single AndesMessage view. Title, body, message type and the
 * dismissable flag come from the data, click actions come from the postable-event map, and an
 * optional card style sets the hierarchy and then replaces the message type. onBind runs these
 * steps in that order, so when a style is present the type it sets is the one that stays. The
 * constructor inflates the card layout into this view, and the message view is looked up lazily.
 * The other ComponentBinder methods pass their arguments to static methods of d.
 */
package com.tortadex.android.loyalty.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.loyalty.core.utils.ConfigureClickEventAction;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.AndesCardType;
import com.tortadex.loyalty.model.CardAndesComponent;
import com.tortadex.loyalty.model.CardAndesComponentStyle;
import com.quanerex.android.andesui.message.AndesMessage;
import com.quanerex.android.andesui.message.hierarchy.AndesMessageHierarchy;
import com.quanerex.android.andesui.message.type.AndesMessageType;

import java.util.Map;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;

@ComponentConfiguration(dataType = CardAndesComponent.class, uiType = "loyalty_card_andes_component")
public final class CardAndesComponentLayout extends ConstraintLayout implements ComponentBinder {
    public static final int DEFAULT_CODE = 0;
    /**
     * Lazy holder for the AndesMessage with id loyaltyAndesmessage, read only through
     * getAndesMessage.
     */
    public final Lazy loyaltyAndesMessage$delegate;

    public CardAndesComponentLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.loyaltyAndesMessage$delegate = ViewExtensions.bindView(this, R.id.loyaltyAndesmessage);
        // With this view as root, the inflated message becomes a direct child, so the lazy lookup
        // can find it on first use in onBind.
        LayoutInflater.from(context).inflate(R.layout.loyalty_card_andes, this);
        // Full parent width, content height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private final AndesMessage getAndesMessage() {
        return (AndesMessage) this.loyaltyAndesMessage$delegate.getValue();
    }

    @Override
    public Class<CardAndesComponent> getType() {
        return CardAndesComponent.class;
    }

    @Override
    public void onBind(String id, ComponentDataProtocol componentDataProtocol, final EventTriggerListener eventTriggerListener) {
        AndesMessageType andesMessageType;
        AndesMessageHierarchy andesMessageHierarchy;
        // Each call to onBind applies the title and body again, so a rebound view shows the new
        // data's text.
        getAndesMessage().setTitle(((CardAndesComponent) componentDataProtocol).getTitle());
        getAndesMessage().setBody(((CardAndesComponent) componentDataProtocol).getDescription());
        AndesMessage andesMessage = getAndesMessage();
        // Maps the data's message type one to one onto AndesMessageType. A null value throws
        // NullPointerException from the switch, and the default branch is reached only by a
        // constant that is not listed here.
        switch (((CardAndesComponent) componentDataProtocol).getMessageType()) {
            case NEUTRAL:
                andesMessageType = AndesMessageType.NEUTRAL;
                break;
            case SUCCESS:
                andesMessageType = AndesMessageType.SUCCESS;
                break;
            case ERROR:
                andesMessageType = AndesMessageType.ERROR;
                break;
            case WARNING:
                andesMessageType = AndesMessageType.WARNING;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        andesMessage.setType(andesMessageType);
        getAndesMessage().setDismissable(((CardAndesComponent) componentDataProtocol).isDismissable());
        Map<String, String> postableEvents = ((CardAndesComponent) componentDataProtocol).getPostableEvents();
        // Without a postable-event map, no click actions are attached and the action labels are
        // never read.
        if (postableEvents != null) {
            String primaryAction = ((CardAndesComponent) componentDataProtocol).getPrimaryAction();
            String secondaryAction = ((CardAndesComponent) componentDataProtocol).getSecondaryAction();
            // ON_CLICK pairs the primary action label with a click action that holds the listener,
            // the component id and the mapped event name. A missing key leaves that action unset.
            final String clickEvent = postableEvents.get("ON_CLICK");
            if (clickEvent != null) {
                // This marks the whole layout as clickable, not only the message view.
                setClickable(true);
                getAndesMessage().j(primaryAction, new ConfigureClickEventAction(eventTriggerListener, id, clickEvent)::invoke);
            }
            // ON_CLICK_INFO does the same for the secondary action label.
            final String infoClickEvent = postableEvents.get("ON_CLICK_INFO");
            if (infoClickEvent != null) {
                setClickable(true);
                getAndesMessage().k(secondaryAction, new ConfigureClickEventAction(eventTriggerListener, id, infoClickEvent)::invoke);
            }
        }
        // The card style is optional. When it is null, the hierarchy is left as is and the message
        // type set above stays.
        CardAndesComponentStyle style = ((CardAndesComponent) componentDataProtocol).getCardStyle();
        if (style != null) {
            AndesMessage andesMessage2 = getAndesMessage();
            // QUIET and LOUD map directly. A null hierarchy throws NullPointerException from the
            // switch.
            switch (style.getHierarchy()) {
                case QUIET:
                    andesMessageHierarchy = AndesMessageHierarchy.QUIET;
                    break;
                case LOUD:
                    andesMessageHierarchy = AndesMessageHierarchy.LOUD;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            andesMessage2.setHierarchy(andesMessageHierarchy);
            AndesMessage andesMessage3 = getAndesMessage();
            AndesCardType type = style.getType();
            // NEUTRAL is the fallback for a null type, for ordinal 0 and for any ordinal above 3.
            AndesMessageType andesMessageType2 = AndesMessageType.NEUTRAL;
            if (type != null) {
                // The mapping goes by declaration position in AndesCardType, not by constant name:
                // ordinal 1 gives SUCCESS, 2 gives WARNING and 3 gives ERROR. For example, the
                // constant declared third (ordinal 2) yields WARNING. Reordering the enum's
                // constants changes the result.
                int ordinal3 = type.ordinal();
                if (ordinal3 == 1) {
                    andesMessageType2 = AndesMessageType.SUCCESS;
                } else if (ordinal3 == 2) {
                    andesMessageType2 = AndesMessageType.WARNING;
                } else if (ordinal3 == 3) {
                    andesMessageType2 = AndesMessageType.ERROR;
                }
            }
            // This replaces the type set from getMessageType, so with a style present the card
            // type decides the final look. For example, message type ERROR with a null card type
            // ends as NEUTRAL.
            andesMessage3.setType(andesMessageType2);
        }
    }

    @Override
    public ComponentDataProtocol applyData(String id, View view, Map map, EventTriggerListener eventTriggerListener) {
        // Passes this binder and the arguments to d.c and returns its result.
        return com.facebook.appevents.internal.d.c(this, id, view, map, eventTriggerListener);
    }

    @Override
    public void applyData(String id, View view, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        // Passes this binder and the arguments on to d.d.
        com.facebook.appevents.internal.d.d(this, id, view, componentDataProtocol, eventTriggerListener);
    }

    @Override
    public void applyBasicStyle(View view, ComponentStyleProtocol componentStyleProtocol) {
        com.facebook.appevents.internal.d.b(view, componentStyleProtocol);
    }

    @Override
    public void applyInitialState(View view, ComponentState componentState) {
        com.facebook.appevents.internal.d.e(view, componentState);
    }

    public CardAndesComponentLayout(Context context) {
        this(context, null, 0);
    }

    @Override
    public void onEventPosted(View view, ComponentEvent componentEvent, Map map) {
        // Passes the view and event to d.w. The map argument is not forwarded.
        com.facebook.appevents.internal.d.w(view, componentEvent);
    }

    public CardAndesComponentLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
}

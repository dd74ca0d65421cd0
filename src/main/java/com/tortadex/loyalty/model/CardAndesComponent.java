/*
 * Immutable data for a component that both @ComponentType and @RowType tag with the ui type
 * loyalty_card_andes_component. It holds a title, a description, two action strings, a dismissable
 * flag, a MessageType, observed and postable event maps and a CardAndesComponentStyle. All values
 * are fixed at construction and read back through getters. Several getters override
 * ComponentDataProtocol methods. The style can be read two ways: getCardStyle returns the concrete
 * CardAndesComponentStyle, and getStyle returns the same object typed as ComponentStyleProtocol.
 */
package com.tortadex.loyalty.model;

import com.tortadex.delta_components.model.ComponentType;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.list.RowType;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

@Model
@ComponentType(uiType = "loyalty_card_andes_component")
@RowType(uiType = "loyalty_card_andes_component")
public final class CardAndesComponent implements ComponentDataProtocol {
    /**
     * Public string constants; no method of this class reads them.
     */
    public static final String SECONDARY_ON_CLICK = "ON_CLICK_INFO";
    public static final String PRIMARY_ON_CLICK = "ON_CLICK";
    /**
     * Created once at class initialization as a holder instance.
     */
    public static final CardAndesComponentCompanion Companion = new CardAndesComponentCompanion();
    private final String title;
    private final String description;
    private final String primaryAction;
    private final String secondaryAction;
    private final boolean isDismissable;
    private final MessageType messageType;
    /**
     * The value type is widened to Map<String, ?> so that the constructor can accept maps with any
     * Map subtype as values.
     */
    private final Map<String, Map<String, ?>> observedEvents;
    private final Map<String, String> postableEvents;
    private final CardAndesComponentStyle style;

    public CardAndesComponent(
            String title,
            String description,
            String primaryAction,
            String secondaryAction,
            boolean isDismissable,
            MessageType messageType,
            Map<String, ? extends Map<String, ?>> observedEvents,
            Map<String, String> postableEvents,
            CardAndesComponentStyle style) {
        // Five arguments are checked for null in parameter order, so the first null among them
        // decides which name is reported. observedEvents, postableEvents and style may be null and
        // are stored as given.
        LandingUtils.checkParameterNotNull(title, "title");
        LandingUtils.checkParameterNotNull(description, "description");
        LandingUtils.checkParameterNotNull(primaryAction, "primaryAction");
        LandingUtils.checkParameterNotNull(secondaryAction, "secondaryAction");
        LandingUtils.checkParameterNotNull(messageType, "messageType");
        this.title = title;
        this.description = description;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.isDismissable = isDismissable;
        this.messageType = messageType;
        // The double cast is unchecked and copies nothing: the caller's map object itself is
        // stored, so later changes to it show through getObservedEvents.
        this.observedEvents = (Map<String, Map<String, ?>>) (Map) observedEvents;
        this.postableEvents = postableEvents;
        this.style = style;
    }

    public final String getDescription() {
        return this.description;
    }

    public final MessageType getMessageType() {
        return this.messageType;
    }

    /**
     * Returned with the raw Map type to match the interface method.
     */
    @Override
    public final Map getObservedEvents() {
        return this.observedEvents;
    }

    /**
     * Returns the caller's map as passed in, or null if none was given.
     */
    @Override
    public final Map getPostableEvents() {
        return this.postableEvents;
    }

    public final String getPrimaryAction() {
        return this.primaryAction;
    }

    public final String getSecondaryAction() {
        return this.secondaryAction;
    }

    /**
     * Gives callers the concrete style type, with access to getHierarchy and getType.
     */
    public final CardAndesComponentStyle getCardStyle() {
        return this.style;
    }

    /**
     * Returns the same object as getCardStyle, only typed as the protocol; it is null when no
     * style was passed.
     */
    @Override
    public final ComponentStyleProtocol getStyle() {
        return this.style;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isDismissable() {
        return this.isDismissable;
    }
}

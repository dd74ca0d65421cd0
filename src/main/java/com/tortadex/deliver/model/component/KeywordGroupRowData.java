/*
 * Holds the data for one keyword-group list row: a title and subtitle as styled text, a circular
 * badge, an optional chevron icon, an optional style and two event maps. Every field is final and
 * set once in the constructor, where only title, subtitle and badge are passed to the not-null
 * check. equals and hashCode work over the same seven fields in the same order, so instances
 * compare as values. The ComponentDataProtocol getters hand back the stored style and event maps
 * directly.
 */
package com.tortadex.deliver.model.component;

import com.bugsnag.android.d;
import com.tortadex.delta_components.model.CircularBadge;
import com.tortadex.delta_components.model.component.StyleableText;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyle;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.list.RowType;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

@RowType(uiType = "keyword_group")
@Model
public final class KeywordGroupRowData implements ComponentDataProtocol {

    public static final KeywordGroupRowDataCompanion Companion = new KeywordGroupRowDataCompanion();
    public static final String EVENT_ON_CLICK = "ON_CLICK";
    private final CircularBadge badge;
    private final String chevronIcon;
    /**
     * Held as Map<String, Map<String, ?>> even though the constructor accepts Map<String, ?
     * extends Map<String, ?>>; the cast in the constructor bridges the two.
     */
    private final Map<String, Map<String, ?>> observedEvents;
    private final Map<String, String> postableEvents;
    private final ComponentStyle style;
    private final StyleableText subtitle;
    private final StyleableText title;

    /**
     * Only title, subtitle and badge go through checkNotNullParameter. chevronIcon, style and both
     * event maps are stored as given and may be null, which hashCode guards against and toString
     * prints as "null".
     */
    public KeywordGroupRowData(StyleableText title, StyleableText subtitle, CircularBadge badge, String chevronIcon, ComponentStyle style, Map<String, String> postableEvents, Map<String, ? extends Map<String, ?>> observedEvents) {
        LandingUtils.checkNotNullParameter(title, "title");
        LandingUtils.checkNotNullParameter(subtitle, "subtitle");
        LandingUtils.checkNotNullParameter(badge, "badge");
        this.title = title;
        this.subtitle = subtitle;
        this.badge = badge;
        this.chevronIcon = chevronIcon;
        this.style = style;
        this.postableEvents = postableEvents;
        // The double cast through raw Map only changes the static type so the wildcard map fits
        // the field. The same map object is stored, with no copy and no check of its entries.
        this.observedEvents = (Map<String, Map<String, ?>>) (Map) observedEvents;
    }

    @Override // com.tortadex.delta_components.model.component.base.ComponentDataProtocol
    public ComponentStyleProtocol getStyle() {
        return this.style;
    }

    @Override
    public int hashCode() {
        // This is a 31-multiplier chain in the order title, subtitle, badge, chevronIcon, style,
        // postableEvents, observedEvents, and the arithmetic wraps on int overflow. Title,
        // subtitle and badge are dereferenced without a null guard, relying on the constructor
        // checks.
        int titleHash = this.title.hashCode() * 31;
        int subtitleHash = (titleHash + this.subtitle.hashCode()) * 31;
        int badgeHash = (subtitleHash + this.badge.hashCode()) * 31;
        String chevronIcon = this.chevronIcon;
        // A null optional field adds 0, but the total is still multiplied by 31. For example, if
        // title, subtitle and badge each hash to 1 and the rest are null, the steps give 31, 992,
        // 30783, 954273, 29582463 and 917056353, and the last step adds 0.
        int chevronIconHash = (badgeHash + (chevronIcon != null ? chevronIcon.hashCode() : 0)) * 31;
        ComponentStyle style = this.style;
        int styleHash = (chevronIconHash + (style != null ? style.hashCode() : 0)) * 31;
        Map<String, String> postableEvents = this.postableEvents;
        int postableEventsHash = (styleHash + (postableEvents != null ? postableEvents.hashCode() : 0)) * 31;
        Map<String, Map<String, ?>> observedEvents = this.observedEvents;
        return postableEventsHash + (observedEvents != null ? observedEvents.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        // A call with the same reference returns true at once. Any other object must be a
        // KeywordGroupRowData, and since the class is final no subclass can match. All seven
        // fields must then pass LandingUtils.areEqual.
        if (this != obj) {
            if (obj instanceof KeywordGroupRowData) {
                KeywordGroupRowData keywordGroupRowData = (KeywordGroupRowData) obj;
                if (!LandingUtils.areEqual(this.title, keywordGroupRowData.title) || !LandingUtils.areEqual(this.subtitle, keywordGroupRowData.subtitle) || !LandingUtils.areEqual(this.badge, keywordGroupRowData.badge) || !LandingUtils.areEqual(this.chevronIcon, keywordGroupRowData.chevronIcon) || !LandingUtils.areEqual(this.style, keywordGroupRowData.style) || !LandingUtils.areEqual(this.postableEvents, keywordGroupRowData.postableEvents) || !LandingUtils.areEqual(this.observedEvents, keywordGroupRowData.observedEvents)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Output reads like KeywordGroupRowData(title=…, subtitle=…, …, observedEvents=…). The
        // builder stops after "observedEvents=", and the observedEvents map and the closing
        // parenthesis are passed along with it to d.m.
        return d.m(unnamed.CameraOptionsHelper.createStringBuilder("KeywordGroupRowData(title=").append(this.title).append(", subtitle=").append(this.subtitle).append(", badge=").append(this.badge).append(", chevronIcon=").append(this.chevronIcon).append(", style=").append(this.style).append(", postableEvents=").append(this.postableEvents).append(", observedEvents="), this.observedEvents, ')');
    }

    public final CircularBadge getBadge() {
        return this.badge;
    }

    public final String getChevronIcon() {
        return this.chevronIcon;
    }

    public final StyleableText getSubtitle() {
        return this.subtitle;
    }

    public final StyleableText getTitle() {
        return this.title;
    }

    @Override // com.tortadex.delta_components.model.component.base.ComponentDataProtocol
    public Map getObservedEvents() {
        return this.observedEvents;
    }

    @Override // com.tortadex.delta_components.model.component.base.ComponentDataProtocol
    public Map getPostableEvents() {
        return this.postableEvents;
    }
}

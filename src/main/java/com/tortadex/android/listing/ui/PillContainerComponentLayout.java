/*
 * Shows up to five badge pills from PillsComponentData registered under the
 * "pills_container_component" UI type. The constructor inflates a layout with five fixed slots and
 * keeps them in order. Each bind hides every slot, then fills them one by one from the data list,
 * mapping each pill's hierarchy, type, border and size to the badge library's values and setting
 * its text and tag. Taps are taken by the whole container. The generic ComponentBinder calls
 * forward to static methods on d.
 */
package com.tortadex.android.listing.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.Pill;
import com.tortadex.delta_components.model.component.PillBorder;
import com.tortadex.delta_components.model.component.PillHierarchy;
import com.tortadex.delta_components.model.component.PillSize;
import com.tortadex.delta_components.model.component.PillType;
import com.tortadex.delta_components.model.component.PillsComponentData;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.badge.AndesBadgePill;
import com.quanerex.android.andesui.badge.border.AndesBadgePillBorder;
import com.quanerex.android.andesui.badge.hierarchy.AndesBadgePillHierarchy;
import com.quanerex.android.andesui.badge.size.AndesBadgePillSize;
import com.quanerex.android.andesui.badge.type.AndesBadgeType;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

@ComponentConfiguration(dataType = PillsComponentData.class, uiType = "pills_container_component")
public final class PillContainerComponentLayout extends ConstraintLayout implements ComponentBinder {
    public static final int $stable = 0;
    /**
     * The five slots are fixed; the order pill1 to pill5 decides where each data pill is drawn.
     */
    public final AndesBadgePill pill1;
    public final AndesBadgePill pill2;
    public final AndesBadgePill pill3;
    public final AndesBadgePill pill4;
    public final AndesBadgePill pill5;

    public PillContainerComponentLayout(Context context) {
        this(context, null, 0);
    }

    @Override
    public ComponentDataProtocol applyData(String id, View view, Map map, EventTriggerListener eventTriggerListener) {
        return (PillsComponentData) com.facebook.appevents.internal.d.c(this, id, view, map, eventTriggerListener);
    }

    @Override
    public void applyData(String id, View view, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        com.facebook.appevents.internal.d.d(this, id, view, componentDataProtocol, eventTriggerListener);
    }

    @Override
    public Class<PillsComponentData> getType() {
        return PillsComponentData.class;
    }

    public PillContainerComponentLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    public void applyBasicStyle(View view, ComponentStyleProtocol componentStyleProtocol) {
        com.facebook.appevents.internal.d.b(view, componentStyleProtocol);
    }

    @Override
    public void applyInitialState(View view, ComponentState componentState) {
        com.facebook.appevents.internal.d.e(view, componentState);
    }

    @Override
    public void onEventPosted(View view, ComponentEvent componentEvent, Map map) {
        com.facebook.appevents.internal.d.w(view, componentEvent);
    }

    /**
     * The lookups must come after the inflate, as the slot views exist only once it has run.
     */
    public PillContainerComponentLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.listing_components_pill_container, this);
        View findViewById = findViewById(R.id.listing_pill_1);
        this.pill1 = (AndesBadgePill) findViewById;
        View findViewById2 = findViewById(R.id.listing_pill_2);
        this.pill2 = (AndesBadgePill) findViewById2;
        View findViewById3 = findViewById(R.id.listing_pill_3);
        this.pill3 = (AndesBadgePill) findViewById3;
        View findViewById4 = findViewById(R.id.listing_pill_4);
        this.pill4 = (AndesBadgePill) findViewById4;
        View findViewById5 = findViewById(R.id.listing_pill_5);
        this.pill5 = (AndesBadgePill) findViewById5;
    }

    public final void bindPills(String id, PillsComponentData pillsComponentData, EventTriggerListener eventTriggerListener) {
        // The slots are given in pill1 to pill5 order; the loop below reads them by position from
        // this list.
        List pills = com.facebook.appevents.integrity.a.v(new AndesBadgePill[]{this.pill1, this.pill2, this.pill3, this.pill4, this.pill5});
        Iterator it = pills.iterator();
        // Hidden slots take no space.
        while (it.hasNext()) {
            ((AndesBadgePill) it.next()).setVisibility(View.GONE);
        }
        // index follows the data list position, counting pills past the last slot as well.
        int index = 0;
        for (Object next : pillsComponentData.getListPill()) {
            int nextIndex = index + 1;
            // index turns negative only after int overflow; a.U is then called and throw null
            // raises a NullPointerException.
            if (index < 0) {
                com.facebook.appevents.integrity.a.U();
                throw null;
            }
            // With seven pills, indices 0 to 4 fill the slots and 5 and 6 are read but skipped.
            Pill pill = (Pill) next;
            // Pills beyond the available slots are not shown
            if (index < pills.size()) {
                AndesBadgePill andesBadgePill = (AndesBadgePill) pills.get(index);
                andesBadgePill.setVisibility(View.VISIBLE);
                PillHierarchy hierarchy = pill.getHierarchy();
                AndesBadgePillHierarchy andesBadgePillHierarchy;
                // A null hierarchy makes this enum switch throw a NullPointerException; any
                // constant not named here is shown as QUIET.
                switch (hierarchy) {
                    case LOUD:
                        andesBadgePillHierarchy = AndesBadgePillHierarchy.LOUD;
                        break;
                    case QUIET:
                        andesBadgePillHierarchy = AndesBadgePillHierarchy.QUIET;
                        break;
                    default:
                        andesBadgePillHierarchy = AndesBadgePillHierarchy.QUIET;
                        break;
                }
                andesBadgePill.setPillHierarchy(andesBadgePillHierarchy);
                PillType type = pill.getType();
                AndesBadgeType andesBadgeType;
                // Any other type shows as NEUTRAL; the badge takes its sealed form, hence the
                // conversion before setPillType.
                switch (type) {
                    case NEUTRAL:
                        andesBadgeType = AndesBadgeType.NEUTRAL;
                        break;
                    case HIGHLIGHT:
                        andesBadgeType = AndesBadgeType.HIGHLIGHT;
                        break;
                    case SUCCESS:
                        andesBadgeType = AndesBadgeType.SUCCESS;
                        break;
                    case WARNING:
                        andesBadgeType = AndesBadgeType.WARNING;
                        break;
                    case ERROR:
                        andesBadgeType = AndesBadgeType.ERROR;
                        break;
                    default:
                        andesBadgeType = AndesBadgeType.NEUTRAL;
                        break;
                }
                andesBadgePill.setPillType(andesBadgeType.toAndesBadgeTypeSealed());
                PillBorder border = pill.getBorder();
                AndesBadgePillBorder andesBadgePillBorder;
                // Borders other than the three named fall back to STANDARD.
                switch (border) {
                    case CORNER:
                        andesBadgePillBorder = AndesBadgePillBorder.CORNER;
                        break;
                    case ROUNDED:
                        andesBadgePillBorder = AndesBadgePillBorder.ROUNDED;
                        break;
                    case STANDARD:
                        andesBadgePillBorder = AndesBadgePillBorder.STANDARD;
                        break;
                    default:
                        andesBadgePillBorder = AndesBadgePillBorder.STANDARD;
                        break;
                }
                andesBadgePill.setPillBorder(andesBadgePillBorder);
                PillSize size = pill.getSize();
                AndesBadgePillSize andesBadgePillSize;
                // Sizes other than SMALL and LARGE show as SMALL.
                switch (size) {
                    case SMALL:
                        andesBadgePillSize = AndesBadgePillSize.SMALL;
                        break;
                    case LARGE:
                        andesBadgePillSize = AndesBadgePillSize.LARGE;
                        break;
                    default:
                        andesBadgePillSize = AndesBadgePillSize.SMALL;
                        break;
                }
                andesBadgePill.setPillSize(andesBadgePillSize);
                andesBadgePill.setText(pill.getText());
                // The tag holds the pill's id, so code that holds the slot view can tell which
                // pill it shows.
                andesBadgePill.setTag(pill.getId());
            }
            index = nextIndex;
        }
        Map<String, String> postableEvents = pillsComponentData.getPostableEvents();
        // The click listener is set on the whole container, not on single pills. Without an
        // "ON_CLICK" id, the container takes no taps, whatever it showed before.
        setOnClickListener(null);
        // setOnClickListener makes a view clickable again, so clickable is cleared after the
        // listener is removed and is turned back on only when a handler is set below.
        setClickable(false);
        if (postableEvents != null) {
            String eventId = postableEvents.get("ON_CLICK");
            if (eventId != null) {
                setOnClickListener(new StopRowTriggerClickHandler(eventTriggerListener, id, eventId)::invoke);
            }
        }
    }

    @Override
    public void onBind(String id, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        // The data must be a PillsComponentData; any other type fails the cast with a
        // ClassCastException.
        bindPills(id, (PillsComponentData) componentDataProtocol, eventTriggerListener);
    }
}

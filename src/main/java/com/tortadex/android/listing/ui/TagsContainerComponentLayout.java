/*
 * Renders a list of tags as AndesTagView pills, laid out by a ConstraintLayout Flow helper. Each
 * bind first removes every child view. It then builds a new Flow from the data's wrap mode,
 * alignment, row limit and margins, and pins the Flow to the parent. Next it creates one tag view
 * per tag, adding each to this layout and to the Flow's references. Last, it replaces the click
 * listener according to the ON_CLICK event. The private helpers turn the data's enums into Flow
 * settings and pixel gaps.
 */
package com.tortadex.android.listing.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.quanerex.android.andesui.tag.AndesTagView;
import com.quanerex.android.andesui.tag.size.AndesTagSize;
import com.quanerex.android.andesui.tag.type.AndesTagType;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.tortadex.listing.model.component.TagsComponentData;

import java.util.Map;

@ComponentConfiguration(dataType = TagsComponentData.class, uiType = "tags_container_component")
public final class TagsContainerComponentLayout extends ConstraintLayout implements ComponentBinder {

    /**
     * Default component layout.
     *
     * @param context android context
     * @param attrs   attribute set
     * @param style   view style
     */
    public TagsContainerComponentLayout(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        // Passing this as the root attaches the inflated views as children of this layout. The
        // first bind removes them again.
        LayoutInflater.from(context).inflate(R.layout.components_pill_container, this);
    }

    /**
     * Default component layout.
     *
     * @param context android context
     * @param attrs   attribute set
     */
    public TagsContainerComponentLayout(Context context, AttributeSet attrs) {
        // Delegates with a default style attribute of 0.
        this(context, attrs, 0);
    }

    /**
     * Default component layout.
     *
     * @param context android context
     */
    public TagsContainerComponentLayout(Context context) {
        // Delegates with no attributes and a default style of 0.
        this(context, null, 0);
    }

    /**
     * The data class returned here matches the annotation's dataType.
     */
    @Override
    public Class<TagsComponentData> getType() {
        return TagsComponentData.class;
    }

    @Override
    public void onBind(String id, ComponentDataProtocol data,
                       EventTriggerListener eventTriggerListener) {
        // Casts the data, so data of any other type throws ClassCastException.
        bind(id, (TagsComponentData) data, eventTriggerListener);
    }

    // The remaining binder callbacks use the shared default behaviour.
    @Override
    public ComponentDataProtocol applyData(String id, View view, Map map,
                                           EventTriggerListener eventTriggerListener) {
        // The returned value is cast, so it must be a TagsComponentData.
        return (TagsComponentData) com.facebook.appevents.internal.d.c(this, id, view, map, eventTriggerListener);
    }

    @Override
    public void applyData(String id, View view, ComponentDataProtocol data,
                          EventTriggerListener eventTriggerListener) {
        com.facebook.appevents.internal.d.d(this, id, view, data, eventTriggerListener);
    }

    @Override
    public void applyBasicStyle(View view, ComponentStyleProtocol style) {
        com.facebook.appevents.internal.d.b(view, style);
    }

    @Override
    public void applyInitialState(View view, ComponentState state) {
        com.facebook.appevents.internal.d.e(view, state);
    }

    @Override
    public void onEventPosted(View view, ComponentEvent event, Map map) {
        com.facebook.appevents.internal.d.w(view, event);
    }

    /**
     * Binds the component data to the view.
     *
     * @param id                   the component id.
     * @param data                 the object provided by the API to render into the view.
     * @param eventTriggerListener the listener notified when the view is clicked
     */
    public void bind(String id, TagsComponentData data,
                     EventTriggerListener eventTriggerListener) {
        // Rebinding starts from an empty layout, so earlier Flows and tag views do not pile up.
        removeAllViews();

        Context context = getContext();
        // A new Flow is made on every bind, together with a fresh set of constraints.
        Flow flow = new Flow(context);

        // Caps how many tags fit in one wrapped line or column.
        flow.setMaxElementsWrap(data.getMaxElements());
        flow.setWrapMode(getWrapMode(data));
        // A packed chain keeps the tags together, and the horizontal bias then places the group: 0
        // at the start, 0.5 in the centre, 1 at the end.
        flow.setHorizontalStyle(Flow.CHAIN_PACKED);
        flow.setHorizontalBias(getHorizontalAlign(data));
        // The gaps are in pixels, and a null margin gives 0.
        flow.setVerticalGap(getMarginSpacing(data.getVerticalMargin()));
        flow.setHorizontalGap(getMarginSpacing(data.getHorizontalMargin()));
        flow.setOrientation(Flow.HORIZONTAL);

        ConstraintLayout.LayoutParams layoutParams =
                new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        flow.setLayoutParams(layoutParams);
        // ConstraintSet and the Flow's references both work by view id, so the Flow needs one.
        flow.setId(View.generateViewId());
        addView(flow);

        // Pin the flow to the parent's start, end and bottom.
        ConstraintSet constraintSetFlow = new ConstraintSet();
        // clone copies the constraints of every child, and each child needs an id. After
        // removeAllViews, only the Flow is here, and it has one.
        constraintSetFlow.clone(this);
        constraintSetFlow.clear(flow.getId(), 7);
        constraintSetFlow.clear(flow.getId(), 6);
        constraintSetFlow.clear(flow.getId(), 4);
        constraintSetFlow.connect(flow.getId(), 6, ConstraintSet.PARENT_ID, 6);
        constraintSetFlow.connect(flow.getId(), 7, ConstraintSet.PARENT_ID, 7);
        constraintSetFlow.connect(flow.getId(), 4, ConstraintSet.PARENT_ID, 4);
        // Writes the new constraints back onto this layout before the tags are added.
        constraintSetFlow.applyTo(this);

        // The tags are added in list order, and the Flow lays them out in that same order.
        for (TagsComponentData.Tag tag : data.getListTag()) {
            Context context1 = getContext();

            AndesTagType tagType;
            // Each type maps to its AndesTagType counterpart, and any other value becomes NEUTRAL.
            // A null type makes the enum switch throw NullPointerException.
            switch (tag.getType()) {
                case NEUTRAL:
                    tagType = AndesTagType.NEUTRAL;
                    break;
                case HIGHLIGHT:
                    tagType = AndesTagType.HIGHLIGHT;
                    break;
                case SUCCESS:
                    tagType = AndesTagType.SUCCESS;
                    break;
                case WARNING:
                    tagType = AndesTagType.WARNING;
                    break;
                case ERROR:
                    tagType = AndesTagType.ERROR;
                    break;
                default:
                    tagType = AndesTagType.NEUTRAL;
                    break;
            }

            AndesTagSize tagSize;
            // Only LARGE gives large tags; SMALL and any other size give small ones.
            switch (tag.getSize()) {
                case SMALL:
                    tagSize = AndesTagSize.SMALL;
                    break;
                case LARGE:
                    tagSize = AndesTagSize.LARGE;
                    break;
                default:
                    tagSize = AndesTagSize.SMALL;
                    break;
            }

            String text = tag.getText();

            AndesTagView tagView = new AndesTagView(context1, tagType, tagSize, text);
            // setTag stores the tag's id as the view's tag object. The generated view id is
            // separate and lets the Flow reference the view.
            tagView.setTag(tag.getId());
            tagView.setId(View.generateViewId());
            addView(tagView);
            // The view is a child of this layout first; the Flow only positions the views it
            // references.
            flow.addView(tagView);
        }

        Map<String, String> events = data.getPostableEvents();
        // Only an ON_CLICK event attaches a listener. Without it, an earlier listener is removed.
        setOnClickListener(null);
        if (events != null) {
            final String eventId = events.get("ON_CLICK");
            if (eventId != null) {
                // The handler gets the bind listener, the component id and the ON_CLICK event id.
                setOnClickListener(new StopRowTriggerClickHandler(eventTriggerListener, id, eventId)::invoke);
            }
        }
    }


    /**
     * Maps a margin size to pixels, returning 0 for null. Each size reads the spacing dimension of
     * its own name. getDimension returns a float and the cast truncates, so 7.5 px becomes 7.
     */
    public int getMarginSpacing(TagsComponentData.MarginSize size) {
        // A size the switch does not list also leaves 0.
        int sizeSpacing = 0;
        if (size != null) {
            switch (size) {
                case XXSMALL:
                    sizeSpacing = (int) getResources().getDimension(R.dimen.components_layout_spacing_xxsmall);
                    break;
                case XSMALL:
                    sizeSpacing = (int) getResources().getDimension(R.dimen.components_layout_spacing_xsmall);
                    break;
                case SMALL:
                    sizeSpacing = (int) getResources().getDimension(R.dimen.components_layout_spacing_small);
                    break;
                case MEDIUM:
                    sizeSpacing = (int) getResources().getDimension(R.dimen.components_layout_spacing_medium);
                    break;
                case LARGE:
                    sizeSpacing = (int) getResources().getDimension(R.dimen.components_layout_spacing_large);
                    break;

            }
        }
        return sizeSpacing;
    }

    /**
     * NECKLACE wraps into a new chain on each line, ALIGNED wraps into aligned columns, and any
     * other value keeps all tags on one unwrapped line. A null style align makes the switch throw
     * NullPointerException.
     */
    private int getWrapMode(TagsComponentData data) {
        int wrapMode = Flow.WRAP_NONE;
        switch (data.getStyleAlign()) {
            case NECKLACE:
                wrapMode = Flow.WRAP_CHAIN;
                break;
            case ALIGNED:
                wrapMode = Flow.WRAP_ALIGNED;
                break;
        }
        return wrapMode;
    }

    /**
     * Gives the Flow's horizontal bias: CENTER gives 0.5, RIGHT gives 1.0, and any other value
     * gives 0.0. A null alignment makes the switch throw NullPointerException.
     */
    private float getHorizontalAlign(TagsComponentData data) {
        float horizontalAlign = 0.0f;
        switch (data.getHorizontalAlign()) {
            case CENTER:
                horizontalAlign = 0.5f;
                break;
            case RIGHT:
                horizontalAlign = 1.0f;
                break;
        }
        return horizontalAlign;
    }
}

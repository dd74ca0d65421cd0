package com.quanerex.android.shippingtrackingbar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortadex.driver.R;
import com.quanerex.android.shippingtrackingbar.model.ShippingTrackingBarDto;
import com.quanerex.android.shippingtrackingbar.model.ShippingTrackingCircleDto;
import com.quanerex.android.shippingtrackingbar.model.ShippingTrackingDotDto;
import com.quanerex.android.shippingtrackingbar.model.ShippingTrackingSegmentDto;
import com.quanerex.android.shippingtrackingbar.model.ShippingTrackingVisitor;
import com.quanerex.android.ui.font.Font;

import java.lang.ref.WeakReference;

/**
 * Renders shipping tracking segments into a parent {@link ViewGroup}.
 * <p/>
 * Segments are {@link ShippingTrackingBarDto}, {@link ShippingTrackingCircleDto} and {@link ShippingTrackingDotDto},
 * each of them an implementation of {@link ShippingTrackingSegmentDto}. The view for each type of segment is created
 * through the visitor pattern.
 *
 */
public final class ShippingTrackingBarRenderer implements ShippingTrackingVisitor {

    /**
     * Held weakly so the renderer does not keep the parent alive. Once it is cleared, every add
     * and bind does nothing.
     */
    public final WeakReference parent;
    /**
     * One holder is shared by all add calls, so it always refers to the last segment added.
     */
    public final SegmentHolder holder;

    /**
     * Constructor, ViewGroup
     *
     * @param linearLayout  parent that receives the segments
     */
    public ShippingTrackingBarRenderer(ViewGroup linearLayout) {
        holder = new SegmentHolder();
        parent = new WeakReference(linearLayout);
    }

    /**
     * Syntactic sugar, return the parent's Context
     *
     * @return Context
     */
    public Context resolveContext() {
        // Null once the parent reference has been cleared.
        return parent.get() != null ? ((ViewGroup) parent.get()).getContext() : null;
    }

    /**
     * Syntactic sugar, return raw parent pointer
     *
     * @return ViewGroup
     */
    public ViewGroup getParentView() {
        return (ViewGroup) parent.get();
    }

    /**
     * Binds the segment data: tints the current segment and adds its label
     *
     * @param segment segment data
     */
    public void bindSegment(final ShippingTrackingSegmentDto segment) {
        final Context context = resolveContext();
        if (getParentView() != null) {
            // The dto is recorded and the tint applied only when a segment view exists. The label
            // below is added either way.
            if (holder.segment != null) {

                holder.dto = segment;

                if(!TextUtils.isEmpty(segment.getColor())) {
                    try {
                        View segmentView = holder.segment;
                        // Accepts forms such as "#RRGGBB" or "#AARRGGBB". Any other text throws
                        // IllegalArgumentException, and the segment keeps its untinted background.
                        int colour = Color.parseColor(segment.getColor());
                        Drawable background = segmentView.getBackground();
                        // MULTIPLY scales each channel of the drawable by the tint, so white areas
                        // take the tint colour and transparent areas stay transparent.
                        background.setColorFilter(colour, PorterDuff.Mode.MULTIPLY);
                        segmentView.setBackgroundDrawable(background);
                    }catch (IllegalArgumentException exe) {
                       //ignore invalid color
                    }
                }
            }
            // A null or empty label adds no view. Labels are always appended at the end of the
            // parent, whatever index the segment used.
            if (!TextUtils.isEmpty(segment.getLabel())) {
                final TextView textView = new TextView(context);
                textView.setTextColor(context.getResources().getColor(R.color.andes_gray_550));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                Font font = Font.LIGHT;
                // The label is parsed as HTML, so markup is rendered and a literal '<' or '&' must
                // be escaped.
                textView.setText(Html.fromHtml(segment.getLabel()));
                // Only the last label is kept.
                holder.label = textView;
                getParentView().addView(textView);
            }
        }
    }

    /**
     * Create bar segment
     *
     * @param segment segment data
     */
    @Override
    public void addBarSegment(final ShippingTrackingBarDto segment) {
        if (getParentView() != null) {
            holder.segment = new ShippingTrackingSegmentBar(resolveContext());
            // Inserted at index 0, so a bar goes before segments and labels added earlier.
            getParentView().addView(holder.segment, ShippingTrackingBarView.defaultIndex);
            bindSegment(segment);
        }
    }

    /**
     * Create circle segment
     *
     * @param segment segment data
     */
    @Override
    public void addCircleSegment(final ShippingTrackingCircleDto segment) {
        if (getParentView() != null) {
            final Context context = resolveContext();
            holder.segment = new ShippingTrackingSegmentCircle(context);
            getParentView().addView(holder.segment);
            // Binding first tints only the background. The icon layered on afterwards keeps its
            // own colours.
            bindSegment(segment);
            final String res = segment.getIcon();
            if (!TextUtils.isEmpty(res)) {
                // The icon is a drawable name. An unknown name gives 0 and is skipped.
                final int id = context.getResources().getIdentifier(res, "drawable", context.getPackageName());
                if (id != 0) {
                    // Draw the icon over the current background
                    View segmentView = holder.segment;
                    Drawable background = segmentView.getBackground();
                    Drawable icon = segmentView.getResources().getDrawable(id);
                    // Both layers share the same bounds, so the icon covers the full node.
                    icon.setBounds(background.getBounds());
                    segmentView.setBackgroundDrawable(new LayerDrawable(new Drawable[]{background, icon}));
                }
            }
        }
    }

    /**
     * Create dot segment
     *
     * @param segment segment data
     */
    @Override
    public void addDotSegment(final ShippingTrackingDotDto segment) {
        if (getParentView() != null) {
            holder.segment = new ShippingTrackingSegmentDot(resolveContext());
            // Dots and circles are appended in call order, unlike bars.
            getParentView().addView(holder.segment);
            bindSegment(segment);
        }
    }
}

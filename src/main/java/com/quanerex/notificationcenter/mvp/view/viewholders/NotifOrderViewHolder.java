/*
 * Row holder for order notifications, which adds a shipping tracking bar, a picture, body text and
 * bullets to the base row. additionalActions builds the tracking bar inside its container and
 * inflates the bullet rows. It must run before bindValues, which uses shippingTracking and fills
 * those rows. The bar is rebuilt only when the string form of the content or the segment key
 * changes, with tags on the container and on the bar acting as caches. Clicking a picture that has
 * a deeplink posts a NotificationCenterPictureOpen event on the default EventBus.
 */
package com.quanerex.notificationcenter.mvp.view.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.coachmark.view.walkthroughscrolless.SegmentsPreDrawListener;
import com.quanerex.android.shippingtrackingbar.model.ShippingTrackingSegmentDto;
import com.quanerex.android.shippingtrackingbar.view.ShippingTrackingBarRenderer;
import com.quanerex.android.shippingtrackingbar.view.ShippingTrackingBarView;
import com.quanerex.notificationcenter.events.NotificationCenterPictureOpen;
import com.quanerex.notificationcenter.mvp.model.NotifDto;
import com.quanerex.notificationcenter.mvp.model.purchase.NotifOrderContentData;
import com.quanerex.notificationcenter.mvp.view.NotifCenterPictureView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@Keep
public class NotifOrderViewHolder extends NotifAbstractViewHolder implements View.OnClickListener {

    private static final String SHIPPING_TRACKING_PARAM = "shipping_tracking";

    private final TextView text;
    private final SimpleDraweeView image;
    private final NotifCenterPictureView resource;
    private final LinearLayout bulletsLayout;
    private final FrameLayout shippingContainer;
    /**
     * Created in additionalActions, so it stays null until that call has run.
     */
    private ShippingTrackingBarView shippingTracking;

    public NotifOrderViewHolder(final View view) {
        super(view);
        shippingContainer = (FrameLayout) view.findViewById(R.id.notifcenter_purchase_shipping);
        text = (TextView) view.findViewById(R.id.notifcenter_text);
        image = (SimpleDraweeView) view.findViewById(R.id.notifcenter_banner);
        resource = (NotifCenterPictureView) view.findViewById(R.id.notifcenter_resources);
        bulletsLayout = (LinearLayout)view.findViewById(R.id.notifcenter_bullets_layout);
    }

    /**
     * Delegate creation of buttons to the base class
     */
    @Override
    public void additionalActions(final String description) {
        super.additionalActions(description);
        shippingTracking = new ShippingTrackingBarView(shippingContainer.getContext());
        // The bar fills its container in both directions through MATCH_PARENT.
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shippingContainer.addView(shippingTracking, layoutParams);
        // The second comma-separated field is the bullet row count, so "1,3" gives one button and
        // three bullet rows.
        String[] number = description.split(",");
        ViewBuilder.createBulletList(bulletsLayout, Integer.parseInt(number[1]));
    }

    @Override
    public void bindValues(final NotifDto notifDto) {
        super.bindValues(notifDto);
        final NotifOrderContentData notifData = (NotifOrderContentData) notifDto.getData();

        // getShippingTracking must not return null at this point, since isEmpty is called on it;
        // an empty list hides the whole container.
        if (notifData.getShippingTracking().isEmpty()) {
            shippingContainer.setVisibility(View.GONE);
        } else {
            // The container's tag stores notifData.toString() of the last content it rendered.
            // When that equals the new content's string, the whole tracking block is skipped and
            // the bar already shown stays in place.
            if (shippingContainer.getTag(R.id.notifcenter_trackingsegments_dto) == null
                || !shippingContainer.getTag(R.id.notifcenter_trackingsegments_dto).equals(notifData.toString())) {
                shippingContainer.setVisibility(View.VISIBLE);
                shippingContainer.setTag(R.id.notifcenter_trackingsegments_dto, notifData.toString());
                final List<ShippingTrackingSegmentDto> segments = notifData.getShippingTracking();
                if (segments != null && !segments.isEmpty()) {
                    // the segments are only rebuilt when they differ from the ones already shown
                    final String currentTag = (String) shippingTracking.getTag(R.id.ui_components_shippingtrackingbar_trackingsegments_dto);
                    // This is a second cache level: the bar's own tag holds the key of the
                    // segments it currently shows, so content whose toString changed but whose
                    // segments did not keeps its existing segment views.
                    if (!shippingTracking.getSegmentsKey(segments).equals(currentTag)) {
                        if (shippingTracking.getChildCount() > 0) {
                            shippingTracking.removeAllViews();
                        }
                        // Each segment is visited by a renderer bound to the bar, and the holder
                        // that renderer produces is collected for the pre-draw step.
                        final ArrayList segmentViews = new ArrayList<>();
                        for (final ShippingTrackingSegmentDto segment : segments) {
                            final ShippingTrackingBarRenderer renderer = new ShippingTrackingBarRenderer(shippingTracking);
                            segment.accept(renderer);
                            segmentViews.add(renderer.holder);
                        }
                        shippingTracking.setTag(R.id.ui_components_shippingtrackingbar_trackingsegments_dto,
                                shippingTracking.getSegmentsKey(segments));
                        // The collected segment views go to a listener on the bar's view tree, so
                        // that work runs just before the bar is next drawn.
                        shippingTracking.getViewTreeObserver().addOnPreDrawListener(
                                new SegmentsPreDrawListener(shippingTracking, segmentViews, 2));
                    }
                }
            }
        }

        if (notifData.getPicture() == null) {
            image.setVisibility(View.GONE);
            resource.setVisibility(View.GONE);
        } else {
            // Picture handling is shared with the picture holder, and this holder is passed in as
            // the click listener.
            ViewBuilder.buildPictureLayout(image, resource, notifDto, this);
        }

        if (notifData.getText() != null && !TextUtils.isEmpty(notifData.getText().getValue())) {
            text.setVisibility(View.VISIBLE);
            // The text view is shown only when the label exists and has a non-empty value.
            ViewBuilder.buildStandadLayout(text, notifData.getText());
        } else {
            text.setVisibility(View.GONE);
        }

        // getBullets must not return null. Rows are filled by position, so the list must not be
        // longer than the rows inflated in additionalActions.
        if (notifData.getBullets().isEmpty()) {
            bulletsLayout.setVisibility(View.GONE);
        } else {
            bulletsLayout.setVisibility(View.VISIBLE);
            ViewBuilder.updateBulletList(bulletsLayout, notifData.getBullets());
        }
    }

    @Override
    public void onClick(final View view) {
        // The tag holds the NotifDto that ViewBuilder sets only on picture views that have a
        // deeplink, and only those views get this listener.
        final NotifDto notifDto = (NotifDto) view.getTag();

        // we dispatch the event
        EventBus.getDefault().post(new NotificationCenterPictureOpen(view.getContext(), notifDto));
    }
}

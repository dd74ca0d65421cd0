/*
 * Row holder for picture notifications. bindValues lays out either a network image or a drawable
 * resource through ViewBuilder. Clicking a picture that has a deeplink marks the DTO dirty and
 * sends a picture-open action through the dispatcher registry.
 */
package com.quanerex.notificationcenter.mvp.view.viewholders;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.tortadex.driver.R;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.notificationcenter.events.NotificationCenterPictureOpen;
import com.quanerex.notificationcenter.mvp.model.NotifDto;
import com.quanerex.notificationcenter.mvp.model.picture.NotifPictureContentData;

@Keep
public class NotifPictureViewHolder extends NotifAbstractViewHolder implements View.OnClickListener {

    private static final double ASPECT_RATIO = 3.14;

    private final ImageView image;
    private final ImageView resource;

    public NotifPictureViewHolder(final View view) {
        super(view);
        image = (ImageView)view.findViewById(R.id.notifcenter_banner);
        resource = (ImageView)view.findViewById(R.id.notifcenter_resources);
    }

    @Override
    public void bindValues(final NotifDto notifDto) {
        super.bindValues(notifDto);
        final NotifPictureContentData notifData = (NotifPictureContentData) notifDto.getData();

        // Both image views are hidden when there is no picture; otherwise ViewBuilder decides
        // which of the two to show.
        if (notifData.getPicture() == null) {
            image.setVisibility(View.GONE);
            resource.setVisibility(View.GONE);
        } else {
            ViewBuilder.buildPictureLayout(image, resource, notifDto, this);
        }
    }

    @Override
    public void onClick(final View view) {
        final NotifDto notifDto = (NotifDto) view.getTag();

        // Marking the DTO dirty makes the next bind show the loading overlay and turn off row
        // clicks.
        notifDto.setDirty(true);
        final Bundle bundle = new Bundle();
        // The event is wrapped in a Bundle under a fixed key and sent on the notification center
        // topic.
        bundle.putSerializable("notification_center_action_picture_open", new NotificationCenterPictureOpen(view.getContext(), notifDto));
        DispatcherRegistry.helper.dispatch("notification_center_topic", bundle);
    }
}

/*
 * Binds a profile image row. onBind casts the data to ProfileImageRowData and loads its image with
 * the session access token added as a query parameter. It shows the edit badge when a badge image
 * is given and hides it otherwise. It sets a click handler only when the data posts an ON_CLICK
 * event. The constructor looks up both views once, and each bind resets the click listener, so no
 * state carries over from a previous bind.
 */
package com.tortadex.android.userprofile.ui;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.facebook.appevents.internal.d;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.deliver.ui.row.RowEventHandler;
import com.tortadex.android.userprofile.model.component.ProfileImageRowData;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;

import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;
import java.util.Optional;

public final class ProfileImageRowViewHolder extends ListViewHolder {

    public final SimpleDraweeView image;
    public final ImageView editBadge;

    @Override
    public Class getDataClass() {
        return ProfileImageRowData.class;
    }

    /**
     * Both views must exist in the inflated layout; a missing id fails the null check before the
     * cast is reached.
     */
    public ProfileImageRowViewHolder(View view) {
        super(view);
        LandingUtils.checkParameterNotNull(view, "view");
        View foundView = view.findViewById(R.id.user_profile_image);
        LandingUtils.checkNotNullValue(foundView, "view.findViewById(R.id.user_profile_image)");
        this.image = (SimpleDraweeView) foundView;
        foundView = view.findViewById(R.id.user_profile_badge_edit);
        LandingUtils.checkNotNullValue(foundView, "view.findViewById(R.id.user_profile_badge_edit)");
        this.editBadge = (ImageView) foundView;
    }

    @Override
    public void onBind(String screenId, ComponentDataProtocol data, EventTriggerListener eventTriggerListener, boolean needsTranslucentTopMargin) {
        LandingUtils.checkParameterNotNull(screenId, "id");
        LandingUtils.checkParameterNotNull(data, "data");
        LandingUtils.checkParameterNotNull(eventTriggerListener, "eventListener");
        // Data of any other class throws ClassCastException at this cast.
        ProfileImageRowData model = (ProfileImageRowData) data;
        String url = model.getImageUrl();
        // The token is appended to whatever query the image URL already has, so a URL ending in
        // ?a=1 ends in ?a=1&access_token= followed by the encoded token.
        Uri.Builder imageBuilder = Uri.parse(url).buildUpon();
        String accessToken = SessionManager2.getAccessToken();
        url = imageBuilder.appendQueryParameter("access_token", accessToken).build().toString();
        this.image.setImageURI(url);
        String imageBadgeUrl = model.getBadgeEditImage();
        if (imageBadgeUrl != null) {
            ViewExtensions.loadImage(this.editBadge, imageBadgeUrl, null);
            ViewExtensions.show(this.editBadge);
        } else
            ViewExtensions.hide(this.editBadge);
        // The listener is cleared first so that a listener from an earlier bind does not remain
        // when the new data has no ON_CLICK event.
        this.image.setOnClickListener(null);
        Map eventMap = model.getPostableEvents();
        if (eventMap != null)
            Optional.ofNullable((String) eventMap.get("ON_CLICK")).ifPresent(eventType -> {
                this.image.setOnClickListener(new RowEventHandler(eventTriggerListener, screenId, eventType, 8));
            });
    }

    public static final int defaultFlag = 0;
}

/*
 * Static helpers that the row holders share to fill pictures, body text and bullet lists.
 * createBulletList inflates bullet rows once, and updateBulletList later fills them by position,
 * expecting each row to be a RelativeLayout with the icon as child 0 and the text as child 1.
 * Picture layout chooses between a network image and a named drawable. It attaches the caller's
 * click listener, with the DTO as the view tag, only when the picture has a deeplink.
 */
package com.quanerex.notificationcenter.mvp.view.viewholders;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.tortadex.driver.R;
import com.quanerex.notificationcenter.mvp.model.Bullet;
import com.quanerex.notificationcenter.mvp.model.NotifCenterLabel;
import com.quanerex.notificationcenter.mvp.model.NotifDto;
import com.quanerex.notificationcenter.mvp.model.Picture;
import com.quanerex.notificationcenter.mvp.model.picture.NotifPictureContentData;
import com.quanerex.notificationcenter.mvp.view.NotifCenterPictureView;

import java.util.List;

@Keep
public final class ViewBuilder {

    private ViewBuilder() {
        //no-op
    }

    /**
     * Only NotifPictureContentData is handled; for any other content type the method returns
     * without touching either view.
     */
    public static void buildPictureLayout(final ImageView image, final ImageView resource, final NotifDto notifDto, final View.OnClickListener imageOnClickListener) {
        if (!(notifDto.getData() instanceof NotifPictureContentData)) {
            return;
        }

        final Picture picture = ((NotifPictureContentData) notifDto.getData()).getPicture();
        final Context ctx = image.getContext();

        if (picture != null && !TextUtils.isEmpty(picture.getValue())) {
            // An http or https address goes to the image view as a URI, while a plain name such as
            // icon_box is looked up as a drawable and shown in the resource view.
            final boolean isURL = URLUtil.isNetworkUrl(picture.getValue());

            if (isURL) {
                setPictureDeeplinkAction(image, notifDto, imageOnClickListener);
                image.setVisibility(View.VISIBLE);
                image.setImageURI(Uri.parse(picture.getValue()));
                resource.setVisibility(View.GONE);
            } else {
                setPictureDeeplinkAction(resource, notifDto, imageOnClickListener);
                // getIdentifier returns 0 when no drawable has that name, and in that case the
                // resource view shows the empty thumbnail instead.
                final int iconId = ctx.getResources().getIdentifier(picture.getValue(), "drawable", ctx.getPackageName());
                if (iconId == 0) {
                    setPlaceHolder(resource);
                } else {
                    resource.setVisibility(View.VISIBLE);
                    resource.setImageResource(iconId);
                }
                image.setVisibility(View.GONE);
            }
        } else {
            // For a missing or empty picture, the tags and listeners are cleared on both views so
            // that a recycled row is not clickable, and the image view shows the placeholder. The
            // resource view's visibility is left unchanged.
            image.setTag(null);
            image.setOnClickListener(null);
            resource.setTag(null);
            resource.setOnClickListener(null);
            setPlaceHolder(image);
        }
    }

    /**
     * A null label changes nothing, and an empty value only updates the max lines, so the view
     * keeps whatever text it already shows.
     */
    public static void buildStandadLayout(final TextView masterTextView, final NotifCenterLabel notificationLabel) {
        if (notificationLabel == null) {
            return;
        }
        if (TextUtils.isEmpty(notificationLabel.getValue())) {
            masterTextView.setMaxLines(notificationLabel.getLines());
        } else {
            masterTextView.setText(Html.fromHtml(notificationLabel.getValue()));
            masterTextView.setMaxLines(notificationLabel.getLines());
        }
    }

    /**
     * Rows are appended, not replaced, so each call adds number more rows; zero or a negative
     * count adds none.
     */
    public static void createBulletList(final LinearLayout bulletsLayout, final int number) {
        for (int i = 0; i < number;++i) {
            bulletsLayout.addView(
                LayoutInflater.from(bulletsLayout.getContext()).inflate(R.layout.notifcenter_bullet_list_row, bulletsLayout, false));
        }
    }

    /**
     * The view is cast to NotifCenterPictureView, so it must be of that type. With no deeplink,
     * the tag and listener are removed and the ripple foreground is dropped. Otherwise the DTO
     * goes into the tag, where the holders' onClick reads it back.
     */
    private static void setPictureDeeplinkAction(final ImageView image, final NotifDto notifDto, final View.OnClickListener imageOnClickListener) {
        // we check if we have an action, else we disable it
        if (TextUtils.isEmpty(((NotifPictureContentData) notifDto.getData()).getPicture().getDeeplink())) {
            image.setTag(null);
            image.setOnClickListener(null);
            final NotifCenterPictureView pictureView = (NotifCenterPictureView) image;
            if (pictureView.foregroundRipple != null) {
                pictureView.foregroundRipple = null;
            }
            pictureView.invalidate();
        } else {
            image.setTag(notifDto);
            image.setOnClickListener(imageOnClickListener);
            ((NotifCenterPictureView) image).setForegroundResource(R.drawable.notifcenter_picture_view_ripple);
        }
    }

    /**
     * Shows the empty thumbnail drawable and removes any ripple foreground; the view must be a
     * NotifCenterPictureView because of the cast.
     */
    private static void setPlaceHolder(final ImageView image) {
        image.setVisibility(View.VISIBLE);
        image.setImageResource(R.drawable.notifcenter_thumbnail_empty);
        final NotifCenterPictureView pictureView = (NotifCenterPictureView) image;
        if (pictureView.foregroundRipple != null) {
            pictureView.foregroundRipple = null;
        }
        pictureView.invalidate();
    }

    /**
     * Bullets are matched to rows by index, so the list must not be longer than the rows that
     * createBulletList created. Rows past the end of the list keep their earlier content.
     */
    public static void updateBulletList(final LinearLayout bulletsLayout, final List<Bullet> bullets) {
        final Context ctx = bulletsLayout.getContext();
        int index = 0;
        for (final Bullet bullet : bullets ) {
            final RelativeLayout bulletRow = (RelativeLayout)bulletsLayout.getChildAt(index++);
            final ImageView icon = (ImageView) bulletRow.getChildAt(0);
            final TextView bulletText = (TextView) bulletRow.getChildAt(1);

            // A null icon name, or a name with no matching drawable, hides the icon.
            if (bullet.getIcon() == null || ctx.getResources().getIdentifier(bullet.getIcon(), "drawable", ctx.getPackageName()) == 0) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setImageResource(ctx.getResources().getIdentifier(bullet.getIcon(), "drawable", ctx.getPackageName()));
                icon.setVisibility(View.VISIBLE);
            }

            // A null or empty text leaves the row's earlier text in place, but the max lines is
            // still reset: to 1 when the label is null, and otherwise to the label's line count.
            if (bullet.getText() != null && !TextUtils.isEmpty(bullet.getText().getValue())) {
                bulletText.setText(Html.fromHtml(bullet.getText().getValue()));
            }

            if (bullet.getText() == null) {
                bulletText.setMaxLines(1);
            } else {
                bulletText.setMaxLines(bullet.getText().getLines());
            }
        }
    }
}

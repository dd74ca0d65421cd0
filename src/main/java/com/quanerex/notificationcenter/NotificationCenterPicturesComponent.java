/*
 * Shows a notification's pictures inside one fixed square thumbnail. The constructor inflates a
 * layout holding four drawee slots and sets the square's padding and background, and setUrlImages
 * is the entry point. setUrlImages hides every slot, then shows an empty background, one large
 * rounded picture through setOneImage, or up to four small circles. With more than four entries,
 * setOverflowImage draws a "+N" badge into the fourth slot. Each entry is either a network URL or
 * a drawable name that buildResourceUri turns into a res: URI. onMeasure pins the view to the
 * thumbnail dimension whatever the parent asks.
 */
package com.quanerex.notificationcenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.webkit.URLUtil;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.facebook.common.memory.b;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tortadex.driver.R;
import com.quanerex.android.ui.font.Font;

import java.util.Arrays;
import java.util.List;

public class NotificationCenterPicturesComponent extends RelativeLayout {

    /**
     * Slots filled in list order: index 0 goes to firstImage and index 3 to fourthImage, which
     * setOverflowImage may also overwrite with a badge.
     */
    public SimpleDraweeView firstImage;
    public SimpleDraweeView secondImage;
    public SimpleDraweeView thirdImage;
    public SimpleDraweeView fourthImage;

    public NotificationCenterPicturesComponent(Context context) {
        this(context, null);
    }

    public NotificationCenterPicturesComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationCenterPicturesComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this view must happen before the findViewById lookups below, or they
        // would find nothing.
        LayoutInflater.from(context).inflate(R.layout.notifcenter_pictures_list, this);

        int thumbnailSize = (int) context.getResources().getDimension(R.dimen.notifcenter_thumbnail_size);
        // Square params of a LinearLayout type sized to the thumbnail; onMeasure enforces the same
        // size anyway.
        setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));

        int pictureMargin = (int) context.getResources().getDimension(R.dimen.notifcenter_picture_padding);
        setPadding(pictureMargin, pictureMargin, pictureMargin, pictureMargin);
        setBackgroundResource(R.drawable.notifcenter_picture_background);

        firstImage = (SimpleDraweeView) findViewById(R.id.notifcenter_orders_purchase_image0);
        secondImage = (SimpleDraweeView) findViewById(R.id.notifcenter_orders_purchase_image1);
        thirdImage = (SimpleDraweeView) findViewById(R.id.notifcenter_orders_purchase_image2);
        fourthImage = (SimpleDraweeView) findViewById(R.id.notifcenter_orders_purchase_image3);
    }

    /**
     * Side length of one small slot: the thumbnail minus padding on both sides and one gap, split
     * in two. With a thumbnail of 48, padding 4 and gap 2, this gives (48 - 8 - 2) / 2 = 19.
     */
    private int getSubItemsSize() {
        int layoutMargin = (int) getContext().getResources().getDimension(R.dimen.notifcenter_orders_purchase_items_margin);
        int pictureMargin = (int) getContext().getResources().getDimension(R.dimen.notifcenter_picture_padding);
        int thumbnailSize = (int) getContext().getResources().getDimension(R.dimen.notifcenter_thumbnail_size);

        // Integer division drops any odd pixel, so two slots plus the gap may be one pixel short
        // of the inner width.
        return (thumbnailSize - (pictureMargin * 2) - layoutMargin) / 2;
    }

    /**
     * Every slot is hidden first so that pictures from an earlier call do not linger when the new
     * list is shorter.
     */
    public void setUrlImages(List<String> urlImages) {
        firstImage.setVisibility(GONE);
        secondImage.setVisibility(GONE);
        thirdImage.setVisibility(GONE);
        fourthImage.setVisibility(GONE);

        int pictureMargin = (int) getContext().getResources().getDimension(R.dimen.notifcenter_picture_padding);
        // A null or empty list shows only the background with standard padding; the view stays
        // visible rather than collapsing.
        if (urlImages == null || urlImages.isEmpty()) {
            setBackgroundResource(b.m);
            setPadding(pictureMargin, pictureMargin, pictureMargin, pictureMargin);
            setVisibility(VISIBLE);
            return;
        }

        int size = urlImages.size();
        if (size == 1) {
            setOneImage(urlImages.get(0));
        } else {
            // Restores the padding and background that an earlier setOneImage call set to zero.
            setPadding(pictureMargin, pictureMargin, pictureMargin, pictureMargin);
            setBackgroundResource(R.drawable.notifcenter_picture_background);
            List<SimpleDraweeView> subImages = Arrays.asList(firstImage, secondImage, thirdImage, fourthImage);
            int imageSize = getSubItemsSize();
            RelativeLayout.LayoutParams params;
            // Stops at the shorter of the list and the four slots, so extra URLs are never indexed
            // into subImages.
            for (int i = 0; i < urlImages.size() && i < subImages.size(); i++) {
                params = (RelativeLayout.LayoutParams) subImages.get(i).getLayoutParams();
                params.width = imageSize;
                params.height = imageSize;

                // getIdentifier returns 0 for an unknown drawable name, which buildResourceUri
                // maps to the empty-thumbnail drawable.
                if (URLUtil.isNetworkUrl(urlImages.get(i))) {
                    subImages.get(i).setImageURI(Uri.parse(urlImages.get(i)));
                } else {
                    subImages.get(i).setImageURI(buildResourceUri(getResources().getIdentifier(urlImages.get(i), "drawable", getContext().getPackageName())));
                }

                subImages.get(i).setLayoutParams(params);
                subImages.get(i).setVisibility(VISIBLE);
                // Small slots are drawn as circles, replacing any corner rounding left on
                // firstImage by setOneImage.
                subImages.get(i).getHierarchy().setRoundingParams(RoundingParams.asCircle());
            }
            // For a list of 6, slots one to three show pictures and the fourth shows "+3" (6 - 3),
            // covering the fourth picture as well. A list of 150 gives 147, which is capped to
            // "+99".
            if (size > 4) {
                int morePicturesNumber = size - 3;
                setOverflowImage(morePicturesNumber >= 99 ? 99 : morePicturesNumber);
            }
        }
    }

    /**
     * A single picture fills the whole square with rounded corners, and the frame's background and
     * padding are removed.
     */
    public void setOneImage(String photo) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Fresh MATCH_PARENT params replace the slot's layout params so the picture spans the
        // square.
        firstImage.setLayoutParams(params);

        // Either a direct image uri or the name of a local drawable resolved to a resource uri
        if (URLUtil.isNetworkUrl(photo)) {
            firstImage.setImageURI(Uri.parse(photo));
            setBackgroundResource(0);
        } else {
            firstImage.setImageURI(buildResourceUri(getResources().getIdentifier(photo, "drawable", getContext().getPackageName())));
            setBackgroundResource(0);
        }

        firstImage.setVisibility(VISIBLE);

        float radius = getResources().getDimension(R.dimen.notifcenter_picture_corner_radius);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(radius);
        firstImage.getHierarchy().setRoundingParams(roundingParams);
        // Zero padding lets the rounded picture reach the edges; setUrlImages puts the padding
        // back for the other cases.
        setPadding(0, 0, 0, 0);
    }


    /**
     * Builds a badge bitmap the size of one small slot, with the circle drawable underneath and
     * the "+N" caption centred on it, then shows it in the fourth slot.
     */
    public void setOverflowImage(int morePicturesNumber) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fourthImage.getLayoutParams();
        params.width = getSubItemsSize();
        params.height = getSubItemsSize();
        fourthImage.setLayoutParams(params);
        fourthImage.setVisibility(VISIBLE);

        getContext();
        Font font = Font.REGULAR;
        int fontSize = getResources().getDimensionPixelSize(R.dimen.ui_fontsize_xsmall);
        int textColorId = ContextCompat.getColor(getContext(), R.color.ui_meli_dark_grey);
        String caption = "+" + morePicturesNumber;

        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.notifcenter_order_image_circle_overflow);
        Canvas canvas = new Canvas();
        int width = getSubItemsSize();
        // The bitmap's side matches getSubItemsSize, so the badge lines up with the other small
        // slots.
        Bitmap bitmapNew = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmapNew);
        drawable.setBounds(0, 0, width, width);
        drawable.draw(canvas);

        bitmapNew = bitmapNew.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmapNew);

        Paint textPaint = new TextPaint();
        textPaint.setColor(textColorId);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(null);
        textPaint.setTextSize(fontSize);

        Rect textBounds = new Rect();
        canvas.getClipBounds(textBounds);
        // Only the measured text size is used, for centring the caption.
        textPaint.getTextBounds(caption, 0, caption.length(), textBounds);

        // x centres the text horizontally, and y puts the baseline half the text height below the
        // middle. On a 19-pixel canvas with text 9 wide and 7 high, x = 9 - 4 = 5 and y = 9 + 3 =
        // 12.
        int x = (canvas.getWidth() / 2) - (textBounds.width() / 2);
        int y = (canvas.getHeight() / 2) + (textBounds.height() / 2);
        canvas.drawText(caption, x, y, textPaint);

        // Setting the bitmap replaces the URI image that the loop loaded into the fourth slot.
        fourthImage.setImageBitmap(bitmapNew);
    }

    /**
     * Turns a drawable id into a res: URI for the drawee views; an id of 0 falls back to the
     * empty-thumbnail drawable.
     */
    public final Uri buildResourceUri(int resId) {
        if (resId == 0)
            return new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.notifcenter_thumbnail_empty)).build();
        return new Uri.Builder().scheme("res").path(String.valueOf(resId)).build();
    }


    /**
     * Ignores the parent's measure specs and always measures as an exact square of the thumbnail
     * dimension.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int bigSize = (int) getContext().getResources().getDimension(R.dimen.notifcenter_thumbnail_size);
        int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(bigSize, MeasureSpec.EXACTLY);
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(bigSize, MeasureSpec.EXACTLY);
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }
}

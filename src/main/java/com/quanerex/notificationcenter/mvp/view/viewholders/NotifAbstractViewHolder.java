/*
 * Binds the parts shared by every notification row: the title, the date detail, the thumbnail
 * strip, an unread highlight, a fading overlay for rows marked dirty, and the labels and listeners
 * of the action buttons. additionalActions inflates the button views once, reading their count
 * from the first comma-separated field of a description string. bindValues then fills those
 * existing children one per action, so the buttons must be created before any binding. Subclasses
 * call super first and then fill their own views. Click listeners receive this holder and the
 * bound NotifDto, which getNotifDto and getNewsId expose.
 */
package com.quanerex.notificationcenter.mvp.view.viewholders;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.ui.font.Font;
import com.quanerex.notificationcenter.NotificationCenterPicturesComponent;
import com.quanerex.notificationcenter.mvp.model.Action;
import com.quanerex.notificationcenter.mvp.model.NotifDto;

import java.util.StringTokenizer;

/**
 * Base holder for the notification center rows: title, date, thumbnails and action buttons.
 */
@Keep
public abstract class NotifAbstractViewHolder extends RecyclerView.ViewHolder {

    /**
     * Length in milliseconds of the fade from the gray unread background to white.
     */
    private static final int DURATION = 1300;

    /**
     * Root row view; bindValues replaces its click listener, background color and clickability on
     * every bind.
     */
    public final View layoutView;
    private final TextView title;
    private final NotificationCenterPicturesComponent thumbnails;
    private final TextView date;
    private final LinearLayout dirtyContainer;
    private final LinearLayout buttonsLayout;
    /**
     * Last bound DTO and its newsgroup id, read by the listeners through the getters; both stay
     * null until bindValues runs.
     */
    private NotifDto notifDto;
    private String newsId;

    public NotifAbstractViewHolder(final View view) {
        super(view);
        layoutView = view;

        buttonsLayout = (LinearLayout)view.findViewById(R.id.notifcenter_buttons_layout);
        title = (TextView) view.findViewById(R.id.notifcenter_title);
        date = (TextView) view.findViewById(R.id.notifcenter_date);
        thumbnails = (NotificationCenterPicturesComponent) view.findViewById(R.id.notifcenter_image);
        dirtyContainer = (LinearLayout) view.findViewById(R.id.notifcenter_dirty_container);
    }

    /**
     * Only the first token counts, so "3,2" creates three buttons here. A description without a
     * leading integer throws NumberFormatException, and each further call appends more buttons
     * instead of replacing them.
     */
    public void additionalActions(String description) {
        createButtons(Integer.parseInt(new StringTokenizer(description, ",").nextToken()));
    }

    public void bindValues(final NotifDto notifDto) {
        this.notifDto = notifDto;
        newsId = notifDto.getNewsgroupId();

        // The listener is replaced on every bind, so a recycled row never keeps the DTO of its
        // earlier position.
        layoutView.setOnClickListener(new NotifRowClickListeners.RowClick(this, notifDto));

        // title
        final Font font = Font.MEDIUM;
        // A missing title or an empty value clears the text and falls back to a single line.
        if (this.notifDto.getData().title == null || TextUtils.isEmpty(this.notifDto.getData().title.getValue())) {
            title.setText(null);
            title.setHorizontallyScrolling(true);
            title.setMaxLines(1);
        } else {
            // Horizontal scrolling is on only for single-line titles, so a title with 3 lines
            // wraps and ends in an ellipsis after the third line.
            final int lines = this.notifDto.getData().title.getLines();
            title.setHorizontallyScrolling(lines == 1);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setMaxLines(lines);
            title.setText(Html.fromHtml(this.notifDto.getData().title.getValue()));
        }

        if (!TextUtils.isEmpty(this.notifDto.getData().getDateDetail())) {
            date.setVisibility(View.VISIBLE);
            date.setText(this.notifDto.getData().getDateDetail());
        } else {
            date.setVisibility(View.GONE);
        }

        thumbnails.setUrlImages(notifDto.getData().getThumbnails());

        // Unwatched rows start gray and animate to white over DURATION, and the Highlight listener
        // receives each interpolated color. Because the DTO is marked watched here, binding it
        // again skips the animation.
        if (!notifDto.isWatched()) {
            layoutView.setBackgroundColor(Color.parseColor("#eeeeee"));
            final ValueAnimator colorAnim = new ValueAnimator();
            colorAnim.setIntValues(Color.parseColor("#eeeeee"), Color.parseColor("#ffffff"));
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.addUpdateListener(new NotifRowClickListeners.Highlight(this));
            colorAnim.setDuration(DURATION).start();

            notifDto.markAsWatched();
        }

        // If the current data is dirty then we display the loading overlay
        if (this.notifDto.isDirty()) {
            dirtyContainer.setVisibility(View.VISIBLE);
            // The overlay fades in from fully transparent to opaque over 500 ms.
            final ObjectAnimator anim = ObjectAnimator.ofFloat(dirtyContainer, View.ALPHA, 0.0f, 1.0f);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(500);
            anim.start();
        } else {
            dirtyContainer.setVisibility(View.GONE);
        }

        // The data can be clicked only if it's not dirty
        dirtyContainer.setClickable(!notifDto.isDirty());
        layoutView.setClickable(!notifDto.isDirty());

        // This must run after createButtons, because each action is matched by its position to a
        // child that already exists in buttonsLayout.
        updateButtons(notifDto);
    }

    /**
     * Each iteration inflates one button and adds it to buttonsLayout, and it also makes the
     * layout visible. With a count of zero, the layout's visibility is left as it was.
     */
    private void createButtons(final int number) {
        for (int i = 0; i < number; ++i) {
            final TextView button = (TextView) LayoutInflater.from(buttonsLayout.getContext()).inflate(
                    R.layout.notifcenter_bullet_list_action, buttonsLayout, false);
            if (i == 0) {
                final Font font = Font.REGULAR;
            }
            buttonsLayout.setVisibility(View.VISIBLE);
            buttonsLayout.addView(button);
        }
    }

    /**
     * The i-th action gets the i-th child. The actions must not outnumber the buttons that were
     * created, because getChildAt returns null for an index past the last child.
     */
    private void updateButtons(final NotifDto notifDto) {
        int position = 0;
        for (final Action action : notifDto.getData().actions) {
            final TextView button = (TextView) buttonsLayout.getChildAt(position);
            button.setText(action.getLabel());
            button.setOnClickListener(new NotifRowClickListeners.ActionClick(this, notifDto, action));
            position++;
        }
    }

    public String getNewsId() {
        return newsId;
    }

    public NotifDto getNotifDto() {
        return notifDto;
    }

    /**
     * Static accessor that returns the private buttons container of the given holder.
     */
    public static LinearLayout getButtonsLayout(final NotifAbstractViewHolder notifAbstractViewHolder) {
        return notifAbstractViewHolder.buttonsLayout;
    }
}

/*
 * ItemTouchHelper callback that lets notification rows be swiped left or right, draws a hint text
 * in the space the row uncovers, and publishes a swipe request through the dispatcher when a swipe
 * completes. The constructor attaches its own ItemTouchHelper to the given RecyclerView, so
 * constructing it is enough to enable swiping. The fragment field must be set before the first
 * swipe, because onChildDraw uses its recyclerContainer, disabling it during a swipe and enabling
 * it again once the touch is no longer active.
 */
package com.quanerex.notificationcenter.mvp.view.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.ui.font.Font;
import com.quanerex.notificationcenter.events.NotificationCenterSwipeRequest;
import com.quanerex.notificationcenter.mvp.view.viewholders.NotifAbstractViewHolder;
import com.quanerex.notificationcenter.mvp.view.NotifCenterFragment;

public final class SwipeHintCallback extends ItemTouchHelper.Callback {

    public NotifCenterFragment fragment;
    public final Rect textBounds = new Rect();
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final String swipeText;
    public final int textMargin;

    public SwipeHintCallback(RecyclerView recyclerView) {
        textPaint.setColor(recyclerView.getContext().getResources().getColor(R.color.notifcenter_row_text));
        textPaint.setTextSize(recyclerView.getResources().getDimensionPixelSize(R.dimen.ui_fontsize_medium));
        recyclerView.getContext();
        Font font = Font.REGULAR;
        textMargin = recyclerView.getResources().getDimensionPixelSize(R.dimen.ui_fontsize_medium);
        swipeText = recyclerView.getContext().getResources().getString(R.string.notifcenter_swipe_text);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(this);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            fragment.recyclerContainer.setEnabled(false);

            View itemView = viewHolder.itemView;
            textPaint.getTextBounds(swipeText, 0, swipeText.length(), textBounds);

            float textWidth = textPaint.measureText(swipeText);
            // A right swipe (positive dX) places the text at the left edge plus the margin, while
            // a left swipe right-aligns it: right edge 1080, margin 40 and text width 200 give x
            // 840.
            float textX = (dX > 0) ? itemView.getLeft() + textMargin : itemView.getRight() - textMargin - textWidth;

            int viewVerticalCenter = itemView.getTop() + itemView.getHeight() / 2;
            // The baseline is moved down by half the text height so the text sits centred on the
            // row: top 100, height 80 and text height 30 give 140 + 15 = 155.
            float textY = viewVerticalCenter + textBounds.height() / 2;

            c.drawText(swipeText, textX, textY, textPaint);
        }

        if (!isCurrentlyActive) {
            fragment.recyclerContainer.setEnabled(true);
        }

        View view = viewHolder.itemView;
        if (isCurrentlyActive) {
            // The tag is null only until the row is first lifted in a gesture, so the loop runs
            // once. The row gets one more than the highest elevation among the other children, and
            // its original elevation is kept in the tag.
            Object tag = view.getTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation);
            if (tag == null) {
                Float elevation = ViewCompat.getElevation(view);
                float maxElevation = 0f;

                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = recyclerView.getChildAt(i);
                    if (child == view) {
                        continue;
                    }
                    float currentElevation = ViewCompat.getElevation(child);
                    if (currentElevation > maxElevation) {
                        maxElevation = currentElevation;
                    }
                }
                ViewCompat.setElevation(view, maxElevation + 1f);
                view.setTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation, elevation);
            }
        }
        // The row follows the finger by translation; without this it would stay in place while the
        // hint is drawn.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    /** Notification rows swipe away to either side; the loading row does not move. */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return viewHolder instanceof NotifAbstractViewHolder && !(viewHolder instanceof ProgressBarViewHolder)
                ? makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The movement flags never enable drag, so no move is accepted.
        return false;
    }

    /** A swiped row asks the presenter, on "notification_center_topic", to delete its notification. */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("notification_center_action_swipe_request",
                new NotificationCenterSwipeRequest(((NotifAbstractViewHolder) viewHolder).getNotifDto(), viewHolder.getAdapterPosition()));
        DispatcherRegistry.helper.publish("notification_center_topic", bundle);
    }
}

/*
 * Adapter that shows the presenter's notification list, optionally followed by one loading row.
 * Each notification's view type is a hash of a name built from its data class and its summarized
 * actions. viewTypeNames keeps that name so onCreateViewHolder can turn it back into a layout
 * resource name and a view holder class loaded by reflection. getItemCount, getItemViewType and
 * onBindViewHolder all read showProgressBar to decide whether position size() is the loading row.
 * setProgressBarVisible needs the RecyclerView stored by onAttachedToRecyclerView, so it works
 * only after the adapter is attached.
 */
package com.quanerex.notificationcenter.mvp.view.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.bugsnag.android.d;
import com.tortadex.driver.R;
import com.quanerex.notificationcenter.mvp.model.NotifDto;
import com.quanerex.notificationcenter.mvp.presenter.NotificationCenterPresenter;
import com.quanerex.notificationcenter.mvp.view.viewholders.NotifAbstractViewHolder;

import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;

public class RecyclerViewNotifAdapter extends RecyclerView.Adapter {

    public final NotificationCenterPresenter presenter;

    /**
     * Maps each view type hash to the name it came from. It is filled in getItemViewType and read
     * in onCreateViewHolder, which RecyclerView calls only after it has asked for the type.
     */
    public final HashMap<Integer, String> viewTypeNames = new HashMap<>();

    public RecyclerView recyclerView;
    public boolean showProgressBar;

    public RecyclerViewNotifAdapter(NotificationCenterPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Does nothing if the flag already matches. The flag changes at once, but the insert or remove
     * for the loading row is posted to the next animation frame at index size, captured now: with
     * 10 notifications, showing the row notifies an insert at position 10.
     */
    public void setProgressBarVisible(final boolean visible) {
        if (visible != showProgressBar) {
            final int size = presenter.getNotifs().size();
            showProgressBar = visible;
            recyclerView.postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    if (!visible) {
                        notifyItemRemoved(size);
                    } else {
                        notifyItemInserted(size);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        boolean isProgressBarVisible = showProgressBar && position == presenter.getNotifs().size();
        if (isProgressBarVisible) {
            // -1 marks the trailing progress bar row
            return -1;
        } else {
            NotifDto notif = presenter.getNotifs().get(position);
            String viewTypeName =
                    notif.getData().getClass().getSimpleName().replaceAll("ContentData", "") + notif.getData().summarizeActions();
            // Math.abs keeps the result from ever being -1, so a notification type cannot clash
            // with the loading row. For example, data class RideNotifContentData with a summary
            // such as "*Call" gives the name "RideNotif*Call".
            int viewTypeNameHash = Math.abs(viewTypeName.hashCode());
            // A hash already in the map keeps its first name.
            if (viewTypeNames.get(viewTypeNameHash) == null) {
                viewTypeNames.put(viewTypeNameHash, viewTypeName);
            }
            return viewTypeNameHash;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        boolean isProgressBarVisible = showProgressBar && position == presenter.getNotifs().size();
        // The loading row has no data, so nothing is bound for it.
        if (!isProgressBarVisible) {
            NotifDto notif = presenter.getNotifs().get(position);

            ((NotifAbstractViewHolder) viewHolder)
                    .bindValues(notif);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        String viewTypeName;
        NotifAbstractViewHolder viewHolder;

        if (viewType == -1) {
            viewHolder = new ProgressBarViewHolder(d
                    .d(parent, R.layout.notifcenter_progressbar_recyclerview_item, parent, false));
        } else {
            viewTypeName = viewTypeNames.get(viewType);
            // The name splits at "*". The first token is the notification type, and the second, if
            // present, is the additional actions passed to the holder.
            StringTokenizer stringTokenizer = new StringTokenizer(viewTypeName, "*");

            String notifType = stringTokenizer.nextToken();
            String additionalActions = stringTokenizer.hasMoreTokens() ? stringTokenizer.nextToken() : "";

            Context context = parent.getContext();
            String viewTypeLayoutNameString =
                    notifType.replaceAll("Notif", "Notifcenter") + "Layout";
            // An underscore goes before each capital that follows a character other than a capital
            // or underscore, and then everything is lowercased: RideNotif becomes
            // RideNotifcenterLayout, then ride_notifcenter_layout.
            viewTypeLayoutNameString =
                    viewTypeLayoutNameString.replaceAll("([^_A-Z])([A-Z])", "$1_$2").toLowerCase(Locale.US);

            // getIdentifier returns 0 when no layout has that name, and inflating id 0 then fails.
            int layoutId = context.getResources()
                    .getIdentifier(viewTypeLayoutNameString, "layout", context.getPackageName());

            View abstractLayout = d.d(parent,
                    R.layout.notifcenter_abstract_layout, parent, false);

            // The type's layout is inflated into this container and attached. The holder below
            // wraps the outer view, so it reaches both the outer layout's views and the type's
            // content.
            LinearLayout contentContainer = abstractLayout.findViewById(R.id.notifcenter_content_layout);

            LayoutInflater.from(parent.getContext())
                    .inflate(layoutId, contentContainer, true);

            // The view holder class is resolved by name from the notification type
            String viewHolderClassName = notifType + "ViewHolder";

            // The class must be in the viewholders package and have a public (View) constructor.
            // Any failure is rethrown with its cause.
            try {
                Class viewHolderClass = Class.forName("com.quanerex.notificationcenter.mvp.view.viewholders." + viewHolderClassName);

                viewHolder = (NotifAbstractViewHolder) viewHolderClass.getConstructor(View.class).newInstance(abstractLayout);
            } catch (Throwable e) {
                throw new IllegalStateException("Cannot create view holder " + viewHolderClassName, e);
            }
            if (viewHolder != null) {
                // Gets an empty string when the name had no "*" part.
                viewHolder.additionalActions(additionalActions);
            }
        }

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // One extra row for the loader: 10 notifications give 11 items while it is shown.
        return showProgressBar ? presenter.getNotifs().size() + 1 : presenter.getNotifs().size();
    }

    @Keep
    public boolean isShowingProgressBar() {
        return showProgressBar;
    }
}

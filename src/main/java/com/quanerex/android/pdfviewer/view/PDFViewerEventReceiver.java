/*
 * Forwards system broadcasts about finished downloads and connectivity changes to three in-process
 * event buses: greenrobot EventBus, Dispatcher2 and DataDispatcher. The activity creates one
 * instance per event kind and registers each for the matching broadcast action. eventType is fixed
 * at construction and picks the branch onReceive runs. Download completions are published sticky,
 * so later subscribers still receive them. Connectivity changes are published only to current
 * subscribers.
 */
package com.quanerex.android.pdfviewer.view;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.data_dispatcher.core.DataDispatcher;
import com.quanerex.android.pdfviewer.model.ConnectivityChangeEvent;
import com.quanerex.android.pdfviewer.model.DownloadCompleteEvent;

import java.util.concurrent.ConcurrentHashMap;

public final class PDFViewerEventReceiver extends BroadcastReceiver {

    /**
     * Selector values for eventType. onReceive treats every value other than COMPLETE as a
     * connectivity change, not just CONNECTIVITY.
     */
    static final int COMPLETE = 0;
    static final int CONNECTIVITY = 1;

    public final int eventType;
    /**
     * Only the connectivity branch uses this, to reach the connectivity service, so it must be
     * non-null for any receiver not built with COMPLETE.
     */
    public final PDFViewerViewActivity activity;

    public PDFViewerEventReceiver(final PDFViewerViewActivity parentActivity, final int type) {
        super();
        eventType = type;
        activity = parentActivity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        switch (eventType) {
            case COMPLETE: {
                final String action = intent.getAction();
                // Falls back to -1 when the broadcast carries no download id. The primitive is
                // boxed into a Long for the event.
                final Long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                de.greenrobot.event.EventBus.getDefault().postSticky(new DownloadCompleteEvent(downloadId, action));

                // Each bus gets its own event object and Bundle, so no instance is shared between
                // buses.
                DownloadCompleteEvent event = new DownloadCompleteEvent(downloadId, action);

                Bundle bundle = new Bundle();
                bundle.putSerializable("download_complete_event_action", event);
                // Stored as the topic's last event before it is published
                final ConcurrentHashMap stickyEvents = Dispatcher2.stickyEvents;
                synchronized (stickyEvents) {
                    stickyEvents.put("pdf_viewer_view_activity_event_topic", bundle);
                }
                Dispatcher2.publish("pdf_viewer_view_activity_event_topic", bundle);

                DownloadCompleteEvent dataDispatcherEvent = new DownloadCompleteEvent(downloadId, action);
                Bundle dataDispatcherBundle = new Bundle();
                dataDispatcherBundle.putSerializable("download_complete_event_action", dataDispatcherEvent);
                // Uses the same topic and bundle key as the Dispatcher2 publish, so subscribers of
                // either dispatcher read the event the same way.
                DataDispatcher.INSTANCE.publishSticky("pdf_viewer_view_activity_event_topic", dataDispatcherBundle);

                break;
            }
            default: {
                // getActiveNetworkInfo may return null when no network is active, and that null
                // goes into each event unchanged.
                final NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                de.greenrobot.event.EventBus.getDefault().post(new ConnectivityChangeEvent(info));

                ConnectivityChangeEvent connectivityChangeEvent = new ConnectivityChangeEvent(info);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("connectivity_change_event_action", connectivityChangeEvent);
                // Nothing is put in stickyEvents here, unlike the download branch, so only
                // subscribers registered now see the change.
                Dispatcher2.publish("pdf_viewer_view_activity_event_topic", bundle1);

                ConnectivityChangeEvent dataDispatcherEvent = new ConnectivityChangeEvent(info);
                Bundle dataDispatcherBundle = new Bundle();
                dataDispatcherBundle.putSerializable("connectivity_change_event_action", dataDispatcherEvent);
                DataDispatcher.INSTANCE.publish("pdf_viewer_view_activity_event_topic", dataDispatcherBundle);

                break;
            }
        }
    }
}

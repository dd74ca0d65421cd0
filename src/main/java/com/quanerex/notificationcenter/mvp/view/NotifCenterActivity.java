/*
 * Hosts the notification center screen. It adds a toolbar behaviour and the default navigation
 * behaviour, inflates the layout that holds the notification fragment and sets the title. When the
 * activity receives a new intent, it plays a slide-in animation and asks the fragment's presenter
 * to clear dirty notifications.
 */
package com.quanerex.notificationcenter.mvp.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tortadex.driver.R;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.commons.navigation.NavigationBehaviour;
import com.quanerex.android.uicomponents.toolbar.behaviour.ToolbarBehaviour;
import com.quanerex.notificationcenter.mvp.presenter.NotificationCenterPresenter;

public class NotifCenterActivity extends BehaviourActivity {

    @Override
    public final void onBehavioursCreated(BehaviourCollection behaviours) {
        // The parent's behaviours are registered first, and this screen's toolbar and navigation
        // behaviours are added after them.
        super.onBehavioursCreated(behaviours);
        behaviours.add(new ToolbarBehaviour());
        behaviours.add(NavigationBehaviour.createDefault());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifcenter_activity);
        setTitle(R.string.notifcenter_title);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This transition replaces the default one for the new intent: the screen slides in from
        // the right and the previous content fades out.
        overridePendingTransition(R.anim.notifcenter_activity_slide_in_right, R.anim.notifcenter_activity_fade_out);
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.notifcenter_fragment);
        // Any fragment at this id that implements NotifCenterViewMarker must be a
        // NotifCenterFragment whose presenter is a NotificationCenterPresenter, because both casts
        // below depend on it. When no fragment is attached yet, the lookup returns null and this
        // branch is skipped.
        if (fragment instanceof NotifCenterViewMarker) {
            final NotificationCenterPresenter presenter = (NotificationCenterPresenter) ((NotifCenterFragment) fragment).getPresenter();
            presenter.clearDirtyNotifs();
        }
    }
}

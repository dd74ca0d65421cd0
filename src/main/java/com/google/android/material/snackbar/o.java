/*
 * Dispatches a view click to one of fifteen behaviours chosen by the integer code fixed at
 * construction, using the two stored objects as the target and payload that behaviour needs. The
 * behaviours include forwarding a click and then notifying q, routing map search-result and filter
 * clicks, swapping a selectable card between two presenters, loading a web page with a token,
 * continuing account recovery, returning a chosen value from a list activity, dismissing a dialog,
 * and publishing a notification tap. The three fields are final and set once, so each instance
 * always runs the same branch.
 */
package com.google.android.material.snackbar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.tortadex.android.maps.SearchResultMapPoint;
import com.tortadex.android.maps.views.cards.selectable.MapItemSelectableCardView;
import com.tortadex.android.maps.views.cards.selectable.SelectableCardMapPoint;
import com.quanerex.android.mlwebkit.landing.WebkitLandingActivity;
import com.quanerex.android.registration.core.model.AccountRecovery;
import com.quanerex.android.registration.core.model.Value;
import com.quanerex.android.registration.core.view.RegistrationScreen;
import com.quanerex.android.registration.core.view.account_recovery.AccountRecoveryFragmentScreen;
import com.quanerex.android.registration.core.view.values_list.fullscreen_list.ValuesListActivity;
import com.quanerex.android.ui.legacy.widgets.atableview.protocol.ATableViewDelegate;
import com.quanerex.android.ui.legacy.widgets.atableview.view.ATableView;
import com.quanerex.notificationcenter.events.NotificationCenterTap;
import com.quanerex.notificationcenter.mvp.model.NotifDto;
import com.quanerex.notificationcenter.mvp.view.viewholders.NotifAbstractViewHolder;
import unnamed.CameraOptionsHelper;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class o implements View.OnClickListener {
    // Selects which of the click behaviours below runs
    public final int a_3;
    /**
     * The object acted on, such as an adapter, screen, holder or activity; its required type
     * depends on a_3.
     */
    public final Object c;
    /**
     * Extra data for the behaviour, such as a wrapped listener, map point, view holder, URL or
     * model; some branches never read it.
     */
    public final Object b_2;

    /**
     * Argument order differs from field order: target is stored in c, payload in b_2.
     */
    public o(Object target, Object payload, int actionType) {
        this.a_3 = actionType;
        this.c = target;
        this.b_2 = payload;
    }

    @Override
    public final void onClick(View view) {
        // Each case casts c and b_2 to the types it expects, so pairing a code with other objects
        // throws ClassCastException on click.
        switch (this.a_3) {
            case 0:
                View.OnClickListener onClickListener = (View.OnClickListener) this.b_2;
                q snackbarAction = (q) this.c;
                // Forward the click to the wrapped listener
                onClickListener.onClick(view);
                // After the wrapped listener returns, event code 1 is passed to a on the q object
                // in c.
                snackbarAction.a(1);
                return;

            // Cases 1 and 6 do the same thing for two map packages: the map point in b_2 goes to
            // the adapter's click listener.
            case 1:
                ((com.tortadex.android.maps.adapters.SearchResultsAdapter) c).clickListener
                        .onClick((SearchResultMapPoint) b_2);
                return;

            // Cases 2 and 7 use only the holder in b_2; c is ignored.
            case 2:
                ((com.tortadex.android.maps.filter.bar.holders.FilterBarHolder) b_2).clearTag();
                return;

            case 3:
                com.tortadex.android.maps.filter.screen.list.FilterScreenAdapter screenAdapter = (com.tortadex.android.maps.filter.screen.list.FilterScreenAdapter) c;
                com.tortadex.android.maps.filter.screen.list.FilterCheckBoxViewHolder checkBoxHolder = (com.tortadex.android.maps.filter.screen.list.FilterCheckBoxViewHolder) b_2;

                com.tortadex.android.maps.filter.screen.FilterScreenCallback callback = (com.tortadex.android.maps.filter.screen.FilterScreenCallback) screenAdapter.delegate;
                // Without a delegate the tag check and onApply are skipped, but the selected index
                // below is still updated.
                if (callback != null) {
                    Objects.requireNonNull(checkBoxHolder);
                    try {
                        // The row tag is only type-checked here; a ClassCastException from the
                        // helper is rethrown as IllegalStateException carrying the cause.
                        CameraOptionsHelper.castToFilterModel(checkBoxHolder.itemView.getTag());
                    } catch (ClassCastException e) {
                        throw new IllegalStateException("Payload should be a instance of FilterModel", e);
                    }
                    callback.onApply();
                }

                com.tortadex.android.maps.filter.screen.FilterScreenHost filterScreenHost = (com.tortadex.android.maps.filter.screen.FilterScreenHost) screenAdapter.auxiliary;
                // Stores the row's zero-based layout position, so a click on the third row sets
                // selectedIndex to 2.
                if (filterScreenHost != null) {
                    ((com.tortadex.android.maps.filter.screen.FilterDialogFragment) filterScreenHost).selectedIndex = checkBoxHolder
                            .getLayoutPosition();
                }
                return;

            case 4:
                // Cases 4 and 5 toggle a card: case 4 swaps the presenter for a renderer and case
                // 5 swaps it back, each built from the same map point.
                MapItemSelectableCardView selectableCardView = (MapItemSelectableCardView) b_2;
                com.tortadex.android.maps.views.cards.selectable.SelectableCardOptionsRenderer renderer = new com.tortadex.android.maps.views.cards.selectable.SelectableCardOptionsRenderer(selectableCardView,
                        (SelectableCardMapPoint) ((com.tortadex.android.maps.views.cards.selectable.SelectableCardPresenter) c).mapPoint);
                selectableCardView.bindPresenter(renderer);
                return;

            case 5:
                // The card is read through a WeakReference so the renderer does not keep it alive;
                // get() returns null once it has been collected.
                MapItemSelectableCardView cardView = (MapItemSelectableCardView) ((WeakReference) ((com.tortadex.android.maps.views.cards.selectable.SelectableCardOptionsRenderer) c).viewRef)
                        .get();
                cardView.bindPresenter(
                        new com.tortadex.android.maps.views.cards.selectable.SelectableCardPresenter(
                                cardView,
                                (SelectableCardMapPoint) b_2)
                );
                return;

            case 6:
                ((com.quanerex.android.maps.adapters.SearchResultsAdapter) c).clickListener
                        .onClick((com.quanerex.android.maps.SearchResultMapPoint) b_2);
                return;

            case 7:
                ((com.quanerex.android.maps.filter.bar.holders.BaseFilterHolder) b_2).releaseTag();
                return;

            case 8:
                // Mirrors case 3 with the section holder, calling onFilterDismissed and writing
                // selectedPosition instead.
                com.tortadex.android.maps.filter.screen.list.FilterScreenAdapter sectionAdapter = (com.tortadex.android.maps.filter.screen.list.FilterScreenAdapter) c;
                com.quanerex.android.maps.filter.screen.list.FilterSectionViewHolder sectionHolder = (com.quanerex.android.maps.filter.screen.list.FilterSectionViewHolder) b_2;

                com.quanerex.android.maps.filter.screen.FilterScreenCallback sectionCallback = (com.quanerex.android.maps.filter.screen.FilterScreenCallback) sectionAdapter.delegate;
                if (sectionCallback != null) {
                    Objects.requireNonNull(sectionHolder);
                    try {
                        CameraOptionsHelper.castToFilterModel(sectionHolder.itemView.getTag());
                    } catch (ClassCastException e) {
                        throw new IllegalStateException("Payload should be a instance of FilterModel", e);
                    }
                    sectionCallback.onFilterDismissed();
                }

                com.quanerex.android.maps.filter.screen.FilterScreenMarker filterScreenMarker = (com.quanerex.android.maps.filter.screen.FilterScreenMarker) sectionAdapter.auxiliary;
                if (filterScreenMarker != null) {
                    ((com.quanerex.android.maps.filter.screen.FilterScreenDialogFragment) filterScreenMarker).selectedPosition = sectionHolder
                            .getLayoutPosition();
                }
                return;

            case 9:
                WebkitLandingActivity webkitActivity = (WebkitLandingActivity) c;
                String url = (String) b_2;
                Uri uri = WebkitLandingActivity.DEFAULT_URI;
                // A token is fetched for the URL first, and the web view component then loads that
                // URL together with the token.
                String authToken = webkitActivity.getAuthenticationToken(url);
                ((WebkitLandingActivity) c).webViewComponent.loadWithState(
                        (String) b_2,
                        authToken
                );
                return;

            case 10:
                AccountRecoveryFragmentScreen recoveryScreen = (AccountRecoveryFragmentScreen) c;
                // The tracking event is recorded before navigation, both taken from the
                // AccountRecovery model in b_2.
                recoveryScreen.trackEvent(((AccountRecovery) b_2).getRegisterWithOtherEmailEventTrack());

                com.quanerex.android.registration.core.view.account_recovery.AccountRecoveryPresenter recoveryPresenter = (com.quanerex.android.registration.core.view.account_recovery.AccountRecoveryPresenter) ((AccountRecoveryFragmentScreen) c).getPresenter();
                String secondaryTarget = ((AccountRecovery) b_2).getSecondaryTarget();
                ((RegistrationScreen) recoveryPresenter.stepListener).navigateTo(secondaryTarget);
                return;

            case 11:
                com.quanerex.android.registration.core.view.values_list.fullscreen_list.ValuesAdapter valuesAdapter = (com.quanerex.android.registration.core.view.values_list.fullscreen_list.ValuesAdapter) c;
                int adapterPosition = ((com.quanerex.android.registration.core.view.values_list.fullscreen_list.FullscreenValueViewHolder) b_2)
                        .getAdapterPosition();

                com.quanerex.android.commons.site.ProxyHolder proxyHolder = valuesAdapter.listener;
                Value selectedValue = (Value) valuesAdapter.values.get(adapterPosition);
                Activity valuesActivity = (ValuesListActivity) proxyHolder.target;
                Objects.requireNonNull(valuesActivity);

                Bundle resultBundle = new Bundle();
                // The chosen value travels under the key selected_value, so the code reading this
                // result must use the same key.
                resultBundle.putSerializable("selected_value", selectedValue);

                // setResult must come before finish so the calling activity receives RESULT_OK
                // with these extras.
                Intent resultIntent = new Intent();
                resultIntent.putExtras(resultBundle);

                // finish() then closes the list.
                valuesActivity.setResult(Activity.RESULT_OK, resultIntent);
                valuesActivity.finish();
                return;

            case 12:
                com.quanerex.android.ui.legacy.widgets.atableview.internal.ATableViewInternalHolder tableHolder = (com.quanerex.android.ui.legacy.widgets.atableview.internal.ATableViewInternalHolder) c;
                ATableViewDelegate delegate = tableHolder.tableView.getDelegate();
                ATableView tableView = tableHolder.tableView;
                // Throws NullPointerException when the table has no delegate set.
                Objects.requireNonNull(delegate);
                return;

            case 13:
                com.quanerex.android.ui.widgets.DismissableDialog dialog = (com.quanerex.android.ui.widgets.DismissableDialog) c;
                // The dismissed flag makes clicks after dismissal do nothing, so the external
                // listener runs at most once per dismissal.
                if (!dialog.dismissed) {
                    View.OnClickListener externalListener = (View.OnClickListener) b_2;
                    if (externalListener != null) {
                        // The optional external listener runs before the dialog closes; a null
                        // listener just dismisses.
                        externalListener.onClick(view);
                    }
                    dialog.dismiss();
                }
                return;

            // Any code outside 0 to 13, including negatives, is handled as a notification tap with
            // a NotifDto in b_2 and a view holder in c.
            default:
                NotifDto notifDto = (NotifDto) b_2;
                // Only non-final notifications are marked dirty; final ones keep their current
                // flag.
                if (!notifDto.isFinal()) {
                    notifDto.setDirty(true);
                }

                Bundle tapBundle = new Bundle();
                NotificationCenterTap tapEvent = new NotificationCenterTap(
                        ((NotifAbstractViewHolder) c).layoutView.getContext(),
                        (NotifDto) b_2
                );
                tapBundle.putSerializable(
                        "notification_center_action_tap",
                        tapEvent
                );

                // The tap event, built with the holder's view context, is published under
                // notification_center_action_tap on the notification_center_topic channel.
                com.quanerex.android.data_dispatcher.core.DispatcherRegistry.helper.publish(
                        "notification_center_topic",
                        tapBundle
                );
        }
    }
}

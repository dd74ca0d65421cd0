/*
 * Runs one of many unrelated click handlers, chosen by caseId: fifteen numbered cases and a
 * default branch. Up to three captured objects sit in first, second and third, and their meaning
 * and cast types depend on the case. onClick casts the slots, then either handles the click inline
 * or forwards it to a static method on the owning screen. The four-argument constructor accepts
 * any case id, while the two typed constructors fix cases 6 and 15 and put each argument in the
 * slot that case reads. Because nothing is checked at construction, a mismatch between caseId and
 * the stored objects fails with ClassCastException only when the view is clicked.
 */
package com.tortadex.android.login.ui;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.activity.t;
import androidx.fragment.app.FragmentActivity;

import com.facebook.imagepipeline.memory.s;
import com.facebook.internal.s0;
import com.google.maps.android.clustering.c;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.loyalty.core.ui.CheckBoxLayout;
import com.tortadex.driver.R;
import com.tortadex.driver.mvvm.countryselector.CountryRecyclerAdapter;
import com.tortadex.driver.mvvm.countryselector.CountrySelectorActivity;
import com.tortadex.driver.util.error.UIErrorHandler;
import com.tortadex.login.model.component.CheckParagraphWithLinksComponentData;
import com.tortadex.loyalty.model.CheckBoxComponent;
import com.quanerex.android.accountrecovery.commons.ui.activity.AccountRecoveryBaseActivity;
import com.quanerex.android.andesui.checkbox.AndesCheckbox;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;
import com.quanerex.android.authentication.logout.view.LogoutBlockActivity;
import com.quanerex.android.authentication.tracking.LogoutErrorTracker;
import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.cx.support.yoshi.portal.CxPortalActWK2;
import com.quanerex.android.maps.views.cards.selectable.MapItemSelectableCardView;
import com.quanerex.android.maps.views.cards.selectable.SelectableCardMapPoint;
import com.quanerex.android.maps.views.cards.selectable.SelectionCardState;
import com.quanerex.android.maps.views.cards.selectable.OptionsCardState;
import com.quanerex.android.maps.views.cards.selectable.SelectableOption;
import com.quanerex.android.maps.views.cards.selectable.SelectableOptions;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.eventbus.EventPublisher;
import com.quanerex.android.notifications_helpers.notifications_permissions.BannerBuilder;
import com.quanerex.android.notifications_helpers.notifications_permissions.utils.ExtensionsKt;
import com.quanerex.android.portable_widget.dtos.Action;
import com.quanerex.android.portable_widget.dtos.Menu;
import com.quanerex.android.portable_widget.dtos.SideLabel;
import com.quanerex.android.portable_widget.ui.adapters.viewholders.DetailedMenuItemViewHolder;
import com.quanerex.android.portable_widget.ui.adapters.viewholders.PortableWidgetExpandableRowViewHolder;
import com.quanerex.android.remedy.adapters.FileUploadAdapter;
import com.quanerex.android.remedy.adapters.FileUploadViewHolder;
import com.quanerex.android.remedy.challenges.fragments.ChallengeInputFormFragment;
import com.quanerex.android.remedy.challenges.fragments.UploadFileFragment;
import com.quanerex.android.remedy.dtos.InputModel;
import com.quanerex.android.remedy.dtos.OnItemSelect;
import com.quanerex.android.remedy.widgets.ConfigHolder;
import com.quanerex.android.remedy.widgets.InputFormRadiobuttonItem;
import com.quanerex.android.remedy.widgets.ProgressButton;
import com.quanerex.android.ui.widgets.ErrorView;
import com.quanerex.android.uicomponents.toolbar.MeliToolbar;
import com.quanerex.android.user_blocker.activities.ShieldActivity;
import com.quanerex.android.user_blocker.models.BlockerModel;
import com.quanerex.android.user_blocker.tracking.UserBlockerTracker;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class ComponentClickListener implements View.OnClickListener {
    // Selects which of the shared click handlers this listener runs.
    public final int caseId;
    /**
     * The three captured values are cast per case in onClick; for example, case 6 expects the
     * activity in first, the redirect intent in second and the uri string in third.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments go into first, second and third in order, with the case id last; any int is
     * accepted, and ids outside 0 to 14 reach the default branch.
     */
    public ComponentClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(View v) {
        switch (this.caseId) {
            // Sends only the "checkbox_and_text_click_event" entry of the data's postable events
            // and does not read any checkbox status. Slots hold the data, the listener and the id,
            // in that order.
            case 0:
                CheckParagraphWithLinksComponentData $data = (CheckParagraphWithLinksComponentData) this.first;
                EventTriggerListener $triggerListener = (EventTriggerListener) this.second;
                String $id = (String) this.third;
                int i = CheckParagraphWithLinksComponentLayout.DEFAULT_VALUE;
                LandingUtils.checkParameterNotNull($data, "$data");
                LandingUtils.checkParameterNotNull($triggerListener, "$triggerListener");
                LandingUtils.checkParameterNotNull($id, "$id");
                Map postableEvents = $data.getPostableEvents();
                if (postableEvents != null) {
                    String clickEvent = (String) postableEvents.get("checkbox_and_text_click_event");
                    if (clickEvent != null) {
                        c.q($id, clickEvent, null, $triggerListener);
                    }
                }
                return;
            // Sends the "SELECTED_TEXT_CLICK" entry of the checkbox component's events if the map
            // and entry exist; otherwise the click does nothing.
            case 1:
                CheckBoxComponent checkBoxData = (CheckBoxComponent) this.first;
                EventTriggerListener checkBoxListener = (EventTriggerListener) this.second;
                String checkBoxId = (String) this.third;
                int i2 = CheckBoxLayout.defaultValue;
                LandingUtils.checkParameterNotNull(checkBoxData, "$data");
                LandingUtils.checkParameterNotNull(checkBoxListener, "$triggerListener");
                LandingUtils.checkParameterNotNull(checkBoxId, "$id");
                Map checkBoxEvents = checkBoxData.getPostableEvents();
                if (checkBoxEvents != null) {
                    String textClickEvent = (String) checkBoxEvents.get("SELECTED_TEXT_CLICK");
                    if (textClickEvent != null) {
                        c.q(checkBoxId, textClickEvent, null, checkBoxListener);
                    }
                }
                return;
            // Forwards the adapter, the list, the activity and the tapped view unchanged.
            case 2:
                CountrySelectorActivity.onCountrySelected((CountryRecyclerAdapter) this.first, (List) this.second,
                        (CountrySelectorActivity) this.third, v);
                return;
            // Forwards the error listener, the container and the error view along with the tapped
            // view.
            case 3:
                UIErrorHandler.onRetryClick((UIErrorHandler.ErrorListener) this.first, (ViewGroup) this.second,
                        (ErrorView) this.third, v);
                return;
            // Unlike the two cases above, the tapped view is not passed on.
            case 4:
                AccountRecoveryBaseActivity.onRetryClick((AccountRecoveryBaseActivity) this.first,
                        (ViewGroup) this.second, (Function0) this.third);
                return;
            // The text field is updated from the checkbox status before the optional extra
            // listener runs. A null third slot is allowed and simply skips that listener.
            case 5:
                AndesTextfield textfield = (AndesTextfield) this.first;
                AndesCheckbox checkbox = (AndesCheckbox) this.second;
                View.OnClickListener clickListener = (View.OnClickListener) this.third;
                AndesTextfieldState andesTextfieldState = AndesTextfield.DEFAULT_STATE;
                LandingUtils.checkParameterNotNull(textfield, "this$0");
                LandingUtils.checkParameterNotNull(checkbox, "$this_apply");
                textfield.onCheckboxStatusChanged(checkbox.getStatus());
                if (clickListener != null) {
                    clickListener.onClick(v);
                    return;
                }
                return;
            // Order matters here: the redirect track is sent before the redirect intent is started
            // and the activity finishes.
            case 6:
                LogoutBlockActivity logoutActivity = (LogoutBlockActivity) this.first;
                String uri = (String) this.third;
                SafeIntent redirectIntent = (SafeIntent) this.second;
                int i6 = LogoutBlockActivity.DEFAULT_FLAGS;
                LandingUtils.checkParameterNotNull(logoutActivity, "this$0");
                LandingUtils.checkParameterNotNull(uri, "$uri");
                LandingUtils.checkParameterNotNull(redirectIntent, "$redirectIntent");
                LogoutErrorTracker logoutErrorTracker = logoutActivity.tracker;
                // A missing tracker or missing inner tracker throws NullPointerException here, so
                // neither the track nor the redirect happens.
                Objects.requireNonNull(logoutErrorTracker);
                Melidata2 melidata = logoutErrorTracker.tracker;
                TrackType trackType = TrackType.APP;
                Objects.requireNonNull(melidata);
                TrackBuilder trackBuilder = new TrackBuilder(trackType, "/auth/logout/redirection");
                // The uri string is attached as "redirect_to" on the "/auth/logout/redirection"
                // track.
                trackBuilder.withData("redirect_to", uri);
                trackBuilder.send();
                logoutActivity.startActivity(redirectIntent);
                logoutActivity.finish();
                return;
            // Publishing "native_search_focus" is skipped when the native context has no event
            // bus; the background reset and toolbar styling still run.
            case 7:
                PageNativeActionContext nativeApi = (PageNativeActionContext) this.first;
                CxPortalActWK2 portalActivity = (CxPortalActWK2) this.second;
                MeliToolbar toolbar = (MeliToolbar) this.third;
                int i7 = CxPortalActWK2.defaultFlag;
                LandingUtils.checkParameterNotNull(nativeApi, "$nativeApi");
                LandingUtils.checkParameterNotNull(portalActivity, "this$0");
                EventPublisher eventPublisher = nativeApi.eventBus;
                if (eventPublisher != null) {
                    eventPublisher.publish("native_search_focus", null);
                }
                // The tapped view's background is cleared before the toolbar style is applied.
                v.setBackgroundColor(Color.TRANSPARENT);
                portalActivity.applyToolbarStyle(toolbar, true);
                return;
            // The card view is read from the WeakReference held by the card state. The
            // annotation's state is then rebuilt whether or not the selection changed.
            case 8:
                OptionsCardState cardHandler = (OptionsCardState) this.first;
                SelectableCardMapPoint annotation = (SelectableCardMapPoint) this.second;
                SelectableOption option = (SelectableOption) this.third;
                MapItemSelectableCardView cardView = (MapItemSelectableCardView) ((WeakReference) cardHandler.b_2).get();
                SelectableOptions options = annotation.getOptions();
                // An option not contained in the annotation's options leaves the previous
                // selection in place.
                if (options.options.contains(option)) {
                    options.selectedOption = option;
                }
                cardView.setState(new SelectionCardState(cardView, annotation));
                return;
            case 9:
                // The mode is "default" on SDK 33 (TIRAMISU) or above, which requests the
                // permission. Below that it is "recover", which opens the app settings. The mode
                // is then tracked and the banner click is handled in both cases.
                BannerBuilder banner = (BannerBuilder) this.first;
                FragmentActivity activity = (FragmentActivity) this.second;
                View bannerView = (View) this.third;
                LandingUtils.checkParameterNotNull(banner, "this$0");
                LandingUtils.checkParameterNotNull(activity, "$activity");
                LandingUtils.checkParameterNotNull(bannerView, "$view");
                Objects.requireNonNull(banner.permissionManager);
                // recoveryMode is reassigned on every click, so a value set elsewhere on the
                // banner is replaced before it is read.
                banner.recoveryMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "default" : "recover";
                if (LandingUtils.equalsNullSafe(banner.recoveryMode, "default")) {
                    banner.permissionManager.requestPermission(activity, banner.contextOptions);
                } else if (LandingUtils.equalsNullSafe(banner.recoveryMode, "recover")) {
                    ExtensionsKt.openAppSettings(activity);
                }
                s0.h.D("banner", "center", "accept", banner.recoveryMode);
                banner.onBannerClick(bannerView);
                return;
            // A side label without an action makes the click a no-op.
            case 10:
                SideLabel sideLabel = (SideLabel) this.first;
                PortableWidgetExpandableRowViewHolder expandableHolder = (PortableWidgetExpandableRowViewHolder) this.second;
                Menu menuItem = (Menu) this.third;
                int i8 = PortableWidgetExpandableRowViewHolder.DEFAULT_INDEX;
                LandingUtils.checkParameterNotNull(sideLabel, "$it");
                LandingUtils.checkParameterNotNull(expandableHolder, "this$0");
                LandingUtils.checkParameterNotNull(menuItem, "$menuItem");
                Action action = sideLabel.getAction();
                if (action != null) {
                    expandableHolder.onActionClick.invoke(action, menuItem);
                    return;
                }
                return;
            // The action is required to be non-null here, unlike the side-label cases, so the
            // holder's callback always runs.
            case 11:
                DetailedMenuItemViewHolder detailedHolder = (DetailedMenuItemViewHolder) this.first;
                Action menuAction = (Action) this.second;
                Menu detailedMenuItem = (Menu) this.third;
                int i9 = DetailedMenuItemViewHolder.DEFAULT_TYPE;
                LandingUtils.checkParameterNotNull(detailedHolder, "this$0");
                LandingUtils.checkParameterNotNull(menuAction, "$action");
                LandingUtils.checkParameterNotNull(detailedMenuItem, "$menuItem");
                detailedHolder.onActionClick.invoke(menuAction, detailedMenuItem);
                return;
            // Same flow as case 10, but for the detailed menu item holder; a null label action
            // does nothing.
            case 12:
                SideLabel detailedSideLabel = (SideLabel) this.first;
                DetailedMenuItemViewHolder detailedLabelHolder = (DetailedMenuItemViewHolder) this.second;
                Menu labelMenuItem = (Menu) this.third;
                int i10 = DetailedMenuItemViewHolder.DEFAULT_TYPE;
                LandingUtils.checkParameterNotNull(detailedSideLabel, "$it");
                LandingUtils.checkParameterNotNull(detailedLabelHolder, "this$0");
                LandingUtils.checkParameterNotNull(labelMenuItem, "$menuItem");
                Action labelAction = detailedSideLabel.getAction();
                if (labelAction != null) {
                    detailedLabelHolder.onActionClick.invoke(labelAction, labelMenuItem);
                    return;
                }
                return;
            // Only actions whose type is "dismiss-file" do anything; any other type, including
            // null, ignores the click. The URI is removed from the adapter's list, and the
            // fragment's views are then updated from its own selectedUris list.
            case 13:
                com.quanerex.android.remedy.dtos.Action dismissAction = (com.quanerex.android.remedy.dtos.Action) this.first;
                FileUploadAdapter fileAdapter = (FileUploadAdapter) this.second;
                Uri fileUri = (Uri) this.third;
                int i11 = FileUploadViewHolder.TYPE;
                LandingUtils.checkParameterNotNull(fileAdapter, "$fileCommunication");
                LandingUtils.checkParameterNotNull(fileUri, "$uri");
                if (LandingUtils.equalsNullSafe("dismiss-file", dismissAction.getType())) {
                    fileAdapter.uris.remove(fileUri);
                    fileAdapter.notifyDataSetChanged();
                    // The adapter's fileUpdater must be an UploadFileFragment, or this cast throws
                    // ClassCastException.
                    UploadFileFragment uploadFragment = (UploadFileFragment) fileAdapter.fileUpdater;
                    if (uploadFragment.selectedUris.isEmpty()) {
                        // With no files left, the upload event is marked
                        // incomplete and the continue button is re-evaluated against the required
                        // events.
                        uploadFragment.getRecycler().setVisibility(View.GONE);
                        uploadFragment.eventManager.manageEventCounter("event_user_upload_file", false);
                        View view = uploadFragment.getView();
                        ((ProgressButton) (view == null ? null : view.findViewById(R.id.remedy_fragment_upload_continue))).setEnabled(uploadFragment.eventManager.areRequiredEventsCompleted());
                    }
                    // While the selection is below the maximum, the uploader and divider are shown
                    // again. At the maximum they keep their current
                    // visibility.
                    if (uploadFragment.selectedUris.size() < uploadFragment.getMaxUploads().getValue()) {
                        uploadFragment.getUploader().setVisibility(View.VISIBLE);
                        View view2 = uploadFragment.getView();
                        (view2 == null ? null : view2.findViewById(R.id.remedy_fragment_upload_divider)).setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            // The radio button's state is copied into the input model, the on-select actions are
            // re-run, and then other radio-button inputs are cleared.
            case 14:
                InputModel inputModel = (InputModel) this.first;
                InputFormRadiobuttonItem radioItem = (InputFormRadiobuttonItem) this.second;
                ConfigHolder configHolder = (ConfigHolder) this.third;
                int i13 = InputFormRadiobuttonItem.initialState;
                LandingUtils.checkParameterNotNull(inputModel, "$input");
                LandingUtils.checkParameterNotNull(radioItem, "this$0");
                LandingUtils.checkParameterNotNull(configHolder, "$listener");
                CompoundButton checkedButton = radioItem.getRadioButton();
                // With no radio button, checked becomes null and the value becomes the string
                // "null", because String.valueOf receives a null Boolean.
                inputModel.setChecked(checkedButton == null ? null : Boolean.valueOf(checkedButton.isChecked()));
                CompoundButton valueButton = radioItem.getRadioButton();
                inputModel.setValue(String.valueOf(valueButton != null ? Boolean.valueOf(valueButton.isChecked()) : null));
                List<OnItemSelect> onItemSelect = inputModel.getOnItemSelectItems();
                CompoundButton radioButton = radioItem.getRadioButton();
                boolean isRadioAction = radioButton != null && radioButton.isChecked();
                ChallengeInputFormFragment challengeInputFormFragment = (ChallengeInputFormFragment) configHolder;
                // The adapter's selected position is reset to 0 before the on-select actions run.
                challengeInputFormFragment.inputAdapter.selectedPosition = 0;
                // Each on-select entry is passed with "on" and whether the button is checked, so
                // unchecking also runs these actions with false.
                for (OnItemSelect eachOnItemSelect : onItemSelect) {
                    challengeInputFormFragment.onStatusChanged(eachOnItemSelect.id, eachOnItemSelect.actionMap, isRadioAction, "on");
                }
                // Only positions the layout manager currently has a view for are cleared; for
                // other positions findViewByPosition returns null, the instanceof test fails, and
                // that model keeps its value.
                for (int i14 = 0; i14 < challengeInputFormFragment.visibleInputModels.size(); i14++) {
                    InputModel otherInput = (InputModel) challengeInputFormFragment.visibleInputModels.get(i14);
                    // Comparisons ignore case, and inputs with the same type as the clicked one
                    // are left untouched, so they are never cleared by this click.
                    if (otherInput.getViewType() != null && otherInput.getViewType().equalsIgnoreCase("radio_button") && !inputModel.getType().equalsIgnoreCase(otherInput.getType())) {
                        View itemView = challengeInputFormFragment.inputRecycler.getLayoutManager().findViewByPosition(i14);
                        if (itemView instanceof InputFormRadiobuttonItem) {
                            InputFormRadiobuttonItem notSelected = (InputFormRadiobuttonItem) itemView;
                            notSelected.getRadioButton().setChecked(false);
                            otherInput.setValue(String.valueOf(false));
                            otherInput.setChecked(Boolean.FALSE);
                        }
                    }
                }
                return;
            // Handles caseId 15 from the typed constructor and any other id not listed above. The
            // click is tracked with the flow_id query parameter of the activity's intent data
            // (null when there is no data) and the action link as "deeplink". A BlockerModel is
            // then built and passed, with the activity, to t.w.
            default:
                String trackName = (String) this.third;
                ShieldActivity shieldActivity = (ShieldActivity) this.first;
                com.quanerex.android.user_blocker.dtos.Action blockerAction = (com.quanerex.android.user_blocker.dtos.Action) this.second;
                int i15 = ShieldActivity.DEFAULT_VALUE;
                LandingUtils.checkParameterNotNull(trackName, "$trackName");
                LandingUtils.checkParameterNotNull(shieldActivity, "this$0");
                LandingUtils.checkParameterNotNull(blockerAction, "$action");
                UserBlockerTracker tracker = UserBlockerTracker.INSTANCE;
                Uri data = shieldActivity.getIntent().getData();
                String flowId = data != null ? data.getQueryParameter("flow_id") : null;
                String link = blockerAction.getLink();
                tracker.trackAction(trackName, flowId, com.facebook.appevents.integrity.a.z(new Pair<>("deeplink", link)));
                String type = blockerAction.getType();
                String actionLink = blockerAction.getLink();
                LandingUtils.checkParameterNotNull(type, "type");
                LandingUtils.checkParameterNotNull(actionLink, "link");
                Bundle extras = shieldActivity.extras;
                int extrasCount = 0;
                if (extras != null) {
                    Set<String> extrasKeys = extras.keySet();
                    if (extrasKeys != null) {
                        extrasCount = extrasKeys.size();
                    }
                }
                // Extras are forwarded only when they hold at least one key. For example, a bundle
                // with two keys is passed on, while a null or empty bundle becomes null.
                Bundle bundle = extrasCount > 0 ? extras : null;
                t.w(new BlockerModel(type, actionLink, false, false, false, 0, bundle), shieldActivity);
                return;
        }
    }

    /**
     * Sets caseId 6 and places the uri in third and the intent in second, the slots case 6 reads.
     */
    public ComponentClickListener(LogoutBlockActivity activity, String uri, SafeIntent redirectIntent) {
        this.caseId = 6;
        this.first = activity;
        this.third = uri;
        this.second = redirectIntent;
    }

    /**
     * caseId 15 has no numbered case, so these clicks run the default branch, which reads the
     * activity from first, the action from second and the track name from third.
     */
    public ComponentClickListener(String trackName, ShieldActivity activity, com.quanerex.android.user_blocker.dtos.Action action) {
        this.caseId = 15;
        this.third = trackName;
        this.first = activity;
        this.second = action;
    }
}

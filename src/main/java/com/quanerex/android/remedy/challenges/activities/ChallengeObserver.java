/*
 * Sends values from the challenge screen's LiveData sources to the right handling, using a branch
 * number fixed at construction. Branches 0 and 2 pass an Action to the activity's handleAction,
 * and 1 and 3 pass a Linkable to handleLinkable. Branches 5 and 6, and any number outside 0 to 6,
 * send the user's answer for the current challenge. Branch 4 renders the server's result. The send
 * branches read the challenge id and type from mainViewModel.initState, and branch 4 fills it on
 * each success, so a send carries them only once a challenge has been loaded. On success branch 4
 * also sets up the toolbar, records tracking and shows a fragment chosen by challenge type;
 * redirect and identity validation types instead post a deeplink through ActionsViewModel.
 */
package com.quanerex.android.remedy.challenges.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.work.impl.model.f;

import androidx.lifecycle.ViewModelProvider;
import com.tortadex.driver.R;
import com.quanerex.android.analytics.AnalyticsConfiguration;
import com.quanerex.android.analytics.GATracker;
import com.quanerex.android.analytics.GATrackerHits;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.remedy.challenges.fragments.BlankModalFragment;
import com.quanerex.android.remedy.challenges.fragments.UploadFileFragment;
import com.quanerex.android.remedy.challenges.fragments.KycOptionListFragment;
import com.quanerex.android.remedy.challenges.fragments.ManualInputFragment;
import com.quanerex.android.remedy.challenges.fragments.MultiListFragment;
import com.quanerex.android.remedy.challenges.fragments.OptionRankedFragment;
import com.quanerex.android.remedy.challenges.fragments.OptionFragment;
import com.quanerex.android.remedy.challenges.fragments.OptionListFragment;
import com.quanerex.android.remedy.challenges.fragments.ChallengeInputFormFragment;
import com.quanerex.android.remedy.challenges.fragments.InputListFormFragment;
import com.quanerex.android.remedy.challenges.fragments.ReviewDataFragment;
import com.quanerex.android.remedy.challenges.fragments.ReviewInfoFragment;
import com.quanerex.android.remedy.challenges.fragments.OptionChallengeFragment;
import com.quanerex.android.remedy.challenges.fragments.TycFragment;
import com.quanerex.android.remedy.challenges.fragments.ReviewAndConfirmFragment;
import com.quanerex.android.remedy.challenges.fragments.LegacyBlockerFragment;
import com.quanerex.android.remedy.challenges.fragments.GroupListFragment;
import com.quanerex.android.remedy.challenges.multiple_options.MultipleOptionsFragment;
import com.quanerex.android.remedy.challenges.card_list.CardListChallengeFragment;
import com.quanerex.android.remedy.challenges.empty.EmptyChallengeFragment;
import com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.SearchableFragment;
import com.quanerex.android.remedy.unified_onboarding.challenges.logo.LogoFragment;
import com.quanerex.android.remedy.unified_onboarding.challenges.multi_input.OUMultiInputFragment;
import com.quanerex.android.remedy.unified_onboarding.challenges.store.StoreFragment;
import com.quanerex.android.remedy.unified_onboarding.challenges.options.OptionsFragment;
import com.quanerex.android.remedy.unified_onboarding.challenges.user_identification.UserIdentificationFragment;
import com.quanerex.android.remedy.unified_onboarding.challenges.review.ReviewFragment;
import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputFragment;
import com.quanerex.android.remedy.unified_onboarding.challenges.stores_selector.StoresSelectorFragment;
import com.quanerex.android.remedy.unified_onboarding.challenges.addresses.AddressesFragment;
import com.quanerex.android.remedy.core.dtos.ErrorResponse;
import com.quanerex.android.remedy.core.tracking.RemedyTracker;
import com.quanerex.android.remedy.core.utils.DeeplinkData;
import com.quanerex.android.remedy.core.utils.Linkable;
import com.quanerex.android.remedy.data.Failure;
import com.quanerex.android.remedy.data.Result2;
import com.quanerex.android.remedy.data.Success;
import com.quanerex.android.remedy.data.repositories.ChallengeRepository;
import com.quanerex.android.remedy.data.source.LocalDataSource;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.Challenge;
import com.quanerex.android.remedy.dtos.Navbar;
import com.quanerex.android.remedy.dtos.NavbarIcon;
import com.quanerex.android.remedy.dtos.User;
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody;
import com.quanerex.android.remedy.dtos.bodies.ChallengeListOfMultipleBody;
import com.quanerex.android.remedy.dtos.bodies.ChallengeMultipleBody;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.models.KycData;
import com.quanerex.android.remedy.mvvm.viewmodels.ActionsViewModel;
import com.quanerex.android.remedy.mvvm.viewmodels.MainViewModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.OUSchedulerFragment;
import com.quanerex.android.remedy.utils.DebugModePreferences;
import com.quanerex.android.remedy.utils.KycPreferences;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.text.StringsKt;

/**
 * One Observer class serves many sources, and onChanged casts the value by branch. A branch must
 * be paired with a source whose values match that cast, or onChanged throws ClassCastException.
 */
public final class ChallengeObserver implements Observer {
    // Selects which of the activity's observed values this instance handles.
    public final int branch;
    /**
     * The activity that every branch works on, through its view models, toolbar, tracking helpers
     * and fragment manager.
     */
    public final ChallengeActivity activity;

    @Override
    public final void onChanged(Object obj) {
        // The if/else chain is not in numeric order. 0 to 3 come first, 5 and 6 are tested inside
        // the i != 4 block, any other number other than 4 falls to that block's last else, and 4
        // itself is the outer final else.
        int i = this.branch;
        // Branches 0 and 2 do the same thing for two different sources: the Action is handed
        // unchanged to the activity.
        if (i == 0) {
            ChallengeActivity challengeActivity = this.activity;
            Action action = (Action) obj;
            int defaultIndex = ChallengeActivity.DEFAULT_INDEX;
            challengeActivity.handleAction(action);
        } else if (i == 1) {
            // Branches 1 and 3 likewise share one handling, passing the Linkable straight to the
            // activity.
            ChallengeActivity challengeActivity2 = this.activity;
            Linkable linkable = (Linkable) obj;
            int defaultIndex = ChallengeActivity.DEFAULT_INDEX;
            challengeActivity2.handleLinkable(linkable);
        } else if (i == 2) {
            ChallengeActivity challengeActivity3 = this.activity;
            Action action2 = (Action) obj;
            int defaultIndex = ChallengeActivity.DEFAULT_INDEX;
            challengeActivity3.handleAction(action2);
        } else if (i == 3) {
            ChallengeActivity challengeActivity4 = this.activity;
            Linkable linkable2 = (Linkable) obj;
            int defaultIndex = ChallengeActivity.DEFAULT_INDEX;
            challengeActivity4.handleLinkable(linkable2);
        } else if (i != 4) {
            if (i == 5) {
                ChallengeActivity challengeActivity5 = this.activity;
                String inputValue = (String) obj;
                int defaultIndex = ChallengeActivity.DEFAULT_INDEX;
                // A null value means there is no pending answer, and nothing is sent. The send
                // below ends by setting inputValueState to null, so an observer of that state next
                // sees null and stops here.
                if (inputValue != null) {
                    // Loading is shown before the request. It stays until a later call to
                    // showMainView or showError, such as the ones in the result handling of branch
                    // 4.
                    challengeActivity5.showLoading();
                    challengeActivity5.trackEvent("CHALLENGE/SEND");
                    MainViewModel mainViewModel = challengeActivity5.mainViewModel;
                    MainViewModel mainViewModel2 = challengeActivity5.mainViewModel;
                    // Id and type come from the ChallengeResponse last stored in initState. With
                    // no response, or a response without a challenge, both stay null and are still
                    // sent as null.
                    ChallengeResponse challengeResponse = (ChallengeResponse) mainViewModel2.initState.getValue();
                    String challengeId = null;
                    if (challengeResponse != null) {
                        Challenge challenge = challengeResponse.challenge;
                        if (challenge != null) {
                            challengeId = challenge.getId();
                        }
                    }
                    MainViewModel mainViewModel3 = challengeActivity5.mainViewModel;
                    ChallengeResponse challengeResponse2 = (ChallengeResponse) mainViewModel3.initState.getValue();
                    String challengeType = null;
                    if (challengeResponse2 != null) {
                        Challenge challenge2 = challengeResponse2.challenge;
                        if (challenge2 != null) {
                            challengeType = challenge2.getType();
                        }
                    }
                    // ChallengeBody takes the answer between id and type; the list bodies below
                    // take id, type, then the list. Example: a loaded challenge with id c1 and
                    // type input_form and the answer 42 give ChallengeBody(c1, 42, input_form).
                    mainViewModel.sendChallenge(new ChallengeBody(challengeId, inputValue, challengeType));
                    MainViewModel mainViewModel4 = challengeActivity5.mainViewModel;
                    // LiveData delivers its latest value again to an observer that becomes active
                    // again. Resetting to null keeps the same answer from being sent a second
                    // time.
                    mainViewModel4.inputValueState.setValue(null);
                }
            } else if (i == 6) {
                ChallengeActivity challengeActivity6 = this.activity;
                List list = (List) obj;
                int defaultIndex = ChallengeActivity.DEFAULT_INDEX;
                // Same steps as branch 5 for a list of answers, sent with sendChallengeMultiple. A
                // null list sends nothing, but an empty list is still sent.
                if (list != null) {
                    challengeActivity6.showLoading();
                    challengeActivity6.trackEvent("CHALLENGE/SEND");
                    MainViewModel mainViewModel5 = challengeActivity6.mainViewModel;
                    MainViewModel mainViewModel6 = challengeActivity6.mainViewModel;
                    ChallengeResponse challengeResponse3 = (ChallengeResponse) mainViewModel6.initState.getValue();
                    String challengeId = null;
                    if (challengeResponse3 != null) {
                        Challenge challenge3 = challengeResponse3.challenge;
                        if (challenge3 != null) {
                            challengeId = challenge3.getId();
                        }
                    }
                    MainViewModel mainViewModel7 = challengeActivity6.mainViewModel;
                    ChallengeResponse challengeResponse4 = (ChallengeResponse) mainViewModel7.initState.getValue();
                    String challengeType = null;
                    if (challengeResponse4 != null) {
                        Challenge challenge4 = challengeResponse4.challenge;
                        if (challenge4 != null) {
                            challengeType = challenge4.getType();
                        }
                    }
                    mainViewModel5.sendChallengeMultiple(new ChallengeMultipleBody(challengeId, challengeType, list));
                    MainViewModel mainViewModel8 = challengeActivity6.mainViewModel;
                    mainViewModel8.inputValuesState.setValue(null);
                }
            } else {
                // Any branch number without its own case lands here. The list is wrapped in
                // ChallengeListOfMultipleBody and sent through sendChallenge, and linkableState is
                // set to null afterwards.
                ChallengeActivity challengeActivity7 = this.activity;
                List list2 = (List) obj;
                int defaultIndex = ChallengeActivity.DEFAULT_INDEX;
                if (list2 != null) {
                    challengeActivity7.showLoading();
                    challengeActivity7.trackEvent("CHALLENGE/SEND");
                    MainViewModel mainViewModel9 = challengeActivity7.mainViewModel;
                    MainViewModel mainViewModel10 = challengeActivity7.mainViewModel;
                    ChallengeResponse challengeResponse5 = (ChallengeResponse) mainViewModel10.initState.getValue();
                    String challengeId = null;
                    if (challengeResponse5 != null) {
                        Challenge challenge5 = challengeResponse5.challenge;
                        if (challenge5 != null) {
                            challengeId = challenge5.getId();
                        }
                    }
                    MainViewModel mainViewModel11 = challengeActivity7.mainViewModel;
                    ChallengeResponse challengeResponse6 = (ChallengeResponse) mainViewModel11.initState.getValue();
                    String challengeType = null;
                    if (challengeResponse6 != null) {
                        Challenge challenge6 = challengeResponse6.challenge;
                        if (challenge6 != null) {
                            challengeType = challenge6.getType();
                        }
                    }
                    mainViewModel9.sendChallenge(new ChallengeListOfMultipleBody(challengeId, challengeType, list2));
                    MainViewModel mainViewModel12 = challengeActivity7.mainViewModel;
                    mainViewModel12.linkableState.setValue(null);
                }
            }
        } else {
            ChallengeActivity challengeActivity8 = this.activity;
            Result2 result = (Result2) obj;
            int defaultIndex = ChallengeActivity.DEFAULT_INDEX;
            // Success renders the challenge, and Failure shows and tracks the error. Any other
            // value, including null because instanceof is false for null, only shows loading.
            if (result instanceof Success) {
                MainViewModel mainViewModel13 = challengeActivity8.mainViewModel;
                Success success = (Success) result;
                ChallengeResponse challengeResponse7 = (ChallengeResponse) success.data;
                // Storing the response first is what lets the send branches later read this
                // challenge's id and type, even if rendering below returns early.
                mainViewModel13.initState.setValue(challengeResponse7);
                ChallengeResponse challengeResponse8 = (ChallengeResponse) success.data;
                challengeActivity8.trackEvent("CHALLENGE/SUCCESS");
                KycPreferences.Companion kycPreferences = KycPreferences.Companion;
                // The flow type is compared ignoring case, so REMEDY also counts. For any other
                // flow type the early exit below is skipped entirely.
                boolean isRemedyFlow = StringsKt.equals("remedy", kycPreferences.getInstance(challengeActivity8).getKycData().getFlowType(), true);
                if (isRemedyFlow) {
                    User user = challengeResponse8.getUser();
                    // Rendering continues only when the user exists and has challenges. A null
                    // user or hasChallenges false ends the screen.
                    if (!(user != null && user.getHasChallenges())) {
                        // No pending challenges: go straight back to the flow's callback.
                        Uri build = Uri.parse(kycPreferences.getInstance(challengeActivity8).getKycData().callback).buildUpon().appendQueryParameter(StringsKt.equals("kyc", kycPreferences.getInstance(challengeActivity8).getKycData().getFlowType(), true) ? "initiative" : "process_id", kycPreferences.getInstance(challengeActivity8).getKycData().getInitiative()).build();
                        // The parameter is named initiative only for a kyc flow type, which the
                        // remedy match above excludes, so here it is process_id. Example: a
                        // callback with no query and initiative 77 become the callback with
                        // ?process_id=77 appended.
                        DeeplinkData deeplinkData = new DeeplinkData(build);
                        deeplinkData.isAuthenticated = true;
                        challengeActivity8.handleLinkable(new Linkable(deeplinkData));
                        // finish() closes this screen right after the link is handed off, and the
                        // return skips all rendering and tracking below.
                        challengeActivity8.finish();
                        return;
                    }
                }
                // From here the response is assumed to hold a challenge. A null challenge throws
                // NullPointerException at getNavbar.
                Challenge challenge7 = challengeResponse8.challenge;
                ActionBar supportActionBar = challengeActivity8.getSupportActionBar();
                if (supportActionBar != null) {
                    // The toolbar color is reset on every success before navbar settings apply, so
                    // a white background set for an earlier transparent challenge does not carry
                    // over.
                    supportActionBar.setBackgroundDrawable(ContextCompat.getDrawable(challengeActivity8, R.color.remedy_toolbar));
                }
                if (challenge7.getNavbar() != null) {
                    Navbar navbar = challenge7.getNavbar();
                    challengeActivity8.setActionBarTitle(navbar.getTitle());
                    NavbarIcon icon = navbar.getIcon();
                    if (icon != null) {
                        challengeActivity8.navbarIcon = icon;
                        // navbarIcon is stored even when it has no name. The menu is rebuilt only
                        // when there is a name and an action bar.
                        if (icon.getName() != null && challengeActivity8.getSupportActionBar() != null) {
                            challengeActivity8.invalidateOptionsMenu();
                        }
                    }
                    // Objects.equals against TRUE treats a null transparent flag as false, leaving
                    // the default toolbar color.
                    if (Objects.equals(navbar.getTransparent(), Boolean.TRUE)) {
                        ActionBar supportActionBar2 = challengeActivity8.getSupportActionBar();
                        if (supportActionBar2 != null) {
                            // Dropping the elevation
                            // removes the toolbar shadow.
                            supportActionBar2.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                            supportActionBar2.setElevation(0.0f);
                        }
                    }
                    Boolean hideBackAction = navbar.getHideBackAction();
                    // A null hideBackAction leaves the up arrow as it was. true hides it and false
                    // shows it.
                    if (hideBackAction != null) {
                        boolean booleanValue = hideBackAction.booleanValue();
                        ActionBar supportActionBar3 = challengeActivity8.getSupportActionBar();
                        if (supportActionBar3 != null) {
                            supportActionBar3.setDisplayHomeAsUpEnabled(!booleanValue);
                        }
                    }
                } else {
                    // Without a navbar only the bar title is set. The stored navbarIcon and the up
                    // arrow keep whatever the previous challenge left.
                    challengeActivity8.setActionBarTitle(challenge7.getBarTitle());
                }
                String trackId = challengeResponse8.challenge.getTrackId();
                // screenName is set just before the null check below, so that check always passes
                // on this path.
                challengeActivity8.screenName = "challenge";
                Map buildTrackingParams = challengeActivity8.buildTrackingParams(trackId);
                // The cast assumes buildTrackingParams returns a LinkedHashMap. The same map is
                // kept on the activity and sent as the view's data.
                LinkedHashMap extraParams = (LinkedHashMap) buildTrackingParams;
                challengeActivity8.extraParams = extraParams;
                RemedyTracker remedyTracker = RemedyTracker.INSTANCE;
                String screenName = challengeActivity8.screenName;
                if (screenName != null) {
                    String application = remedyTracker.flowName;
                    // The view path is the flow name and screen name lower-cased with the default
                    // locale, for example /kyc/challenge.
                    TrackBuilder trackBuilder = Melidata2.trackView(("/" + application + "/" + screenName)
                            .toLowerCase(Locale.getDefault()));
                    trackBuilder.withApplicationContext(application.toLowerCase(Locale.getDefault()));
                    trackBuilder.withData(buildTrackingParams);
                    trackBuilder.send();
                    String application2 = remedyTracker.flowName;
                    AnalyticsConfiguration analyticsConfiguration = GATracker.getInstance().getConfiguration();
                    if (analyticsConfiguration != null) {
                        try {
                            // The page name gains an underscore and the id parameter when one is
                            // present. Example: flow kyc with id 12 gives /KYC/CHALLENGE_12/, and
                            // without an id /KYC/CHALLENGE/. A non-String id would fail the cast.
                            GATrackerHits.trackPageView(analyticsConfiguration.getSiteId(), (extraParams.get("id") == null
                                    ? "/" + application2 + "/" + screenName + "/"
                                    : "/" + application2 + "/" + screenName + "_" + (String) extraParams.get("id") + "/")
                                    .toUpperCase(Locale.getDefault()), null, analyticsConfiguration.getUserId(), challengeActivity8);
                        } catch (GATracker.TrackerNotFoundException ex) {
                            // A site without a tracking id sends no screens.
                        }
                    }
                }
                // Keeps the shown challenge's track id in KYC preferences under this fixed key.
                kycPreferences.getInstance(challengeActivity8).putString("KYC_CURRENT_CHALLENGE_ID:", challengeResponse8.challenge.getTrackId());
                AccessibilityManager accessibilityManager = challengeActivity8.accessibilityManager;
                // An event is built only when accessibility is enabled. A challenge without a bar
                // title sends an event with no text.
                if (accessibilityManager.isEnabled()) {
                    // Announce the new challenge's title to accessibility services.
                    AccessibilityEvent obtain = AccessibilityEvent.obtain();
                    obtain.setEventType(16384);
                    String barTitle = challengeResponse8.challenge.getBarTitle();
                    if (barTitle != null) {
                        obtain.getText().add(barTitle);
                    }
                    AccessibilityManager accessibilityManager2 = challengeActivity8.accessibilityManager;
                    accessibilityManager2.sendAccessibilityEvent(obtain);
                }
                MainViewModel mainViewModel14 = challengeActivity8.mainViewModel;
                // flowStatus on the view model holds the track id of the challenge now shown.
                mainViewModel14.flowStatus = challengeResponse8.challenge.getTrackId();
                challengeActivity8.trackEvent("CHALLENGE/START");
                String type = challengeResponse8.challenge.getType();
                // Identity validation covers iv and iv_selfie, ignoring case. These and redirect
                // skip the fragment switch and go to the deeplink path below.
                boolean isIdentityValidation = StringsKt.equals("iv", type, true) || StringsKt.equals("iv_selfie", type, true);
                if (!StringsKt.equals("redirect", challengeResponse8.challenge.getType(), true) && !isIdentityValidation) {
                    String type2 = challengeResponse8.challenge.getType();
                    Fragment fragment;
                    // Unlike the checks above, the switch matches case exactly. A null type throws
                    // NullPointerException here, and a type not listed, including a differently
                    // cased one such as Input_Form, throws AssertionError.
                    switch (type2) {
                        case "ou_single_dropdown":
                            fragment = new SearchableFragment();
                            break;
                        case "multiple_options": {
                            Object companion = MultipleOptionsFragment.Companion;
                            fragment = new MultipleOptionsFragment();
                            break;
                        }
                        case "input_list_form": {
                            Object companion = InputListFormFragment.Companion;
                            fragment = new InputListFormFragment();
                            break;
                        }
                        case "blank_modal": {
                            Object companion = BlankModalFragment.Companion;
                            fragment = new BlankModalFragment();
                            break;
                        }
                        case "ou_logo":
                            fragment = new LogoFragment();
                            break;
                        case "option": {
                            // An option challenge with an action uses OptionChallengeFragment;
                            // without an action it uses OptionFragment.
                            if (challengeResponse8.challenge.getAction() != null) {
                                Object companion = OptionChallengeFragment.Companion;
                                fragment = new OptionChallengeFragment();
                                break;
                            }
                            Object companion = OptionFragment.Companion;
                            fragment = new OptionFragment();
                            break;
                        }
                        case "option_ranked": {
                            Object companion = OptionRankedFragment.Companion;
                            fragment = new OptionRankedFragment();
                            break;
                        }
                        case "ou_multi_input":
                            fragment = new OUMultiInputFragment();
                            break;
                        case "manual_input_list":
                            fragment = new ManualInputFragment();
                            break;
                        case "ou_store":
                            fragment = new StoreFragment();
                            break;
                        case "ou_options":
                            fragment = new OptionsFragment();
                            break;
                        case "card_list": {
                            Object companion = CardListChallengeFragment.Companion;
                            fragment = new CardListChallengeFragment();
                            break;
                        }
                        case "terms_and_conditions_v2": {
                            // The terms fragment is TycFragment: it reads the challenge's terms_and_conditions_v2.
                            Object companion = TycFragment.Companion;
                            fragment = new TycFragment();
                            break;
                        }
                        case "blocker": {
                            Object companion = LegacyBlockerFragment.Companion;
                            fragment = new LegacyBlockerFragment();
                            break;
                        }
                        case "tyc":
                            // A tyc challenge carries its review and confirm under "tyc".
                            fragment = new ReviewAndConfirmFragment();
                            break;
                        case "list": {
                            Action listAction = challengeResponse8.challenge.getAction();
                            // An action whose type is not expandable, ignoring case, picks
                            // KycOptionListFragment; this includes an action with a null type. No
                            // action, or an expandable one, picks OptionListFragment.
                            if (listAction != null && !StringsKt.equals(listAction.getType(), "expandable", true)) {
                                Object companion = KycOptionListFragment.Companion;
                                fragment = new KycOptionListFragment();
                                break;
                            }
                            Object companion = OptionListFragment.Companion;
                            fragment = new OptionListFragment();
                            break;
                        }
                        case "empty": {
                            Object companion = EmptyChallengeFragment.Companion;
                            fragment = new EmptyChallengeFragment();
                            break;
                        }
                        case "ou_user_identification":
                            fragment = new UserIdentificationFragment();
                            break;
                        case "ou_review":
                            fragment = new ReviewFragment();
                            break;
                        case "ou_single_input":
                            fragment = new SingleInputFragment();
                            break;
                        case "ou_options_list":
                            fragment = new StoresSelectorFragment();
                            break;
                        case "ou_addresses":
                            fragment = new AddressesFragment();
                            break;
                        case "upload_file": {
                            Object companion = UploadFileFragment.Companion;
                            fragment = new UploadFileFragment();
                            break;
                        }
                        case "multi_list":
                            fragment = new MultiListFragment();
                            break;
                        case "group_list": {
                            Object companion = GroupListFragment.Companion;
                            fragment = new GroupListFragment();
                            break;
                        }
                        case "review_data":
                            fragment = new ReviewDataFragment();
                            break;
                        case "review_info":
                            fragment = new ReviewInfoFragment();
                            break;
                        case "input_form":
                            fragment = new ChallengeInputFormFragment();
                            break;
                        case "ou_business_schedule":
                            fragment = new OUSchedulerFragment();
                            break;
                        default:
                            throw new AssertionError("The challenge type " + type2 + " is not being handled");
                    }
                    // The old fragment under the ChallengeActivity tag is removed first. The new
                    // one then replaces the frame's content under the same tag, so the next
                    // challenge finds and removes it the same way.
                    challengeActivity8.removeFragment(challengeActivity8.getSupportFragmentManager().findFragmentByTag("ChallengeActivity"));
                    FragmentManager supportFragmentManager = challengeActivity8.getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.replace(R.id.remedy_activity_challenge_frame, fragment, "ChallengeActivity");
                    // commit schedules the transaction rather than running it at once, so the
                    // fragment attaches after this call. showMainView then swaps the loading state
                    // for the content.
                    transaction.commit();
                    challengeActivity8.showMainView();
                    return;
                }
                // Redirect and identity validation challenges show no fragment: the previous one
                // is removed, and the flow continues with a deeplink.
                challengeActivity8.removeFragment(challengeActivity8.getSupportFragmentManager().findFragmentByTag("ChallengeActivity"));
                Action action3 = challengeResponse8.challenge.getAction();
                // Only a flow status of success ends the flow. Any other status, including null,
                // records the landing status back and still posts the action's link.
                if (Objects.equals("success", challengeResponse8.getFlowStatus())) {
                    MainViewModel mainViewModel15 = challengeActivity8.mainViewModel;
                    Objects.requireNonNull(mainViewModel15.repository);
                    // Clearing the static repository instance keeps nothing from this finished
                    // flow in that shared field.
                    ChallengeRepository.instance = null;
                    // Congrats takes priority over skip-success mode. Both start another activity
                    // and finish this one, so no link is posted for them.
                    if (kycPreferences.getInstance(challengeActivity8).getKycData().isCongrats()) {
                        Object companion = CongratsActivity.Companion;
                        String callbackLink = action3 == null ? null : action3.getLink();
                        Uri congratsUri = Uri.parse(challengeActivity8.getString(R.string.kyc_congrats_deeplink));
                        Intent congratsIntent = new SafeIntent(challengeActivity8, congratsUri);
                        congratsIntent.putExtra("EXTRA_DEEPLINK_CALLBACK", callbackLink);
                        challengeActivity8.startActivity(congratsIntent);
                        // Passing zero for both animations turns off the transition between this
                        // screen and the congrats screen.
                        challengeActivity8.overridePendingTransition(0, 0);
                        challengeActivity8.finish();
                        return;
                    }
                    LocalDataSource.Companion localDataSource = LocalDataSource.Companion;
                    if (localDataSource.getInstance(challengeActivity8).isSkipSuccessMode()) {
                        Uri parse = Uri.parse(challengeActivity8.getString(R.string.kyc_deeplink));
                        Intent intent = new SafeIntent(challengeActivity8, parse);
                        // CLEAR_TOP with SINGLE_TOP means an existing KYC activity comes back to the top
                        // instead of a new one being stacked.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("EXTRA_SET_RESULT", true);
                        challengeActivity8.startActivity(intent);
                        challengeActivity8.finish();
                        return;
                    }
                    // A successful flow that neither shows congrats nor skips success reaches
                    // here, records finish and still posts the action's link below.
                    localDataSource.getInstance(challengeActivity8).putString("landing_status", "finish");
                } else {
                    LocalDataSource.Companion.getInstance(challengeActivity8).putString("landing_status", "back");
                }
                // The view model is scoped to this activity, so ActionsViewModel fetched from this
                // activity anywhere else is the same instance and sees the posted Linkable.
                ActionsViewModel actionViewModel = (ActionsViewModel) new ViewModelProvider(challengeActivity8, new ViewModelProvider.NewInstanceFactory())
                        .get(ActionsViewModel.class);
                String link = action3 == null ? null : action3.getLink();
                // Only identity validation links are rewritten. Redirect links pass through
                // unchanged, and so does a null link, which skips the rewrite.
                if (isIdentityValidation && link != null) {
                    String debugMode = "";
                    // The debug mode stays an empty string unless debug mode is on, so none of the
                    // mock parameters below are added.
                    if (challengeActivity8.isDebugModeEnabled()) {
                        DebugModePreferences.Companion companion = DebugModePreferences.Companion;
                        Context applicationContext = challengeActivity8.getApplicationContext();
                        debugMode = companion.getInstance(applicationContext).getMode();
                    }
                    String link2 = action3 == null ? null : action3.getLink();
                    KycData kycData = kycPreferences.getInstance(challengeActivity8).getKycData();
                    String sessionId = kycPreferences.getInstance(challengeActivity8).getSessionId();
                    Uri parse2 = Uri.parse(link2);
                    // Rebuild the link without the flow parameters, which are moved into the redirect deeplink.
                    Uri.Builder clearQuery = Uri.parse(parse2.toString()).buildUpon().clearQuery();
                    // Parameters are copied in the link's order, minus redirect_deeplink,
                    // process_id, initiative and callback, compared ignoring case.
                    // getQueryParameter returns only the first value, so a repeated parameter
                    // keeps one value. Example: parameters a, process_id and redirect_deeplink
                    // keep only a, then get the rebuilt redirect_deeplink appended last.
                    Set<String> queryParameterNames = parse2.getQueryParameterNames();
                    for (String parameterName : queryParameterNames) {
                        if (!parameterName.equalsIgnoreCase("redirect_deeplink") && !parameterName.equalsIgnoreCase("process_id")
                                && !parameterName.equalsIgnoreCase("initiative") && !parameterName.equalsIgnoreCase("callback")) {
                            clearQuery.appendQueryParameter(parameterName, parse2.getQueryParameter(parameterName));
                        }
                    }
                    // mock adds mocked_flow=true. Either iv_compliant mode adds
                    // mocked_challenge=true instead. The modes are compared ignoring case.
                    if ("mock".equalsIgnoreCase(debugMode)) {
                        clearQuery.appendQueryParameter("mocked_flow", String.valueOf(true));
                    }
                    if ("iv_compliant_sandbox".equalsIgnoreCase(debugMode) || "iv_compliant_production".equalsIgnoreCase(debugMode)) {
                        clearQuery.appendQueryParameter("mocked_challenge", String.valueOf(true));
                    }
                    // The original link must carry redirect_deeplink, since Uri.parse of a null
                    // string throws NullPointerException.
                    Uri.Builder buildUpon = Uri.parse(parse2.getQueryParameter("redirect_deeplink")).buildUpon();
                    String callback = kycData.callback;
                    if (callback != null) {
                        // The flow's callback is added only when set.
                        buildUpon.appendQueryParameter("callback", callback);
                    }
                    if (!f.D(sessionId)) {
                        buildUpon.appendQueryParameter("kyc_flow_id", sessionId);
                    }
                    // appendQueryParameter encodes the rebuilt deeplink, so it travels as one
                    // value of the outer link, with its own callback and kyc_flow_id inside.
                    clearQuery.appendQueryParameter("redirect_deeplink", buildUpon.build().toString());
                    link = clearQuery.build().toString();
                }
                String actionType = action3 == null ? null : action3.getType();
                // The posted link carries the action type and the possibly rewritten link. Both
                // are null when the challenge has no action.
                DeeplinkData deeplinkData2 = new DeeplinkData(actionType, link);
                deeplinkData2.isAuthenticated = true;
                deeplinkData2.isHandled = true;
                actionViewModel.postLinkable(new Linkable(deeplinkData2));
            } else if (result instanceof Failure) {
                // The error is shown before it is tracked. The tracking below only reports it.
                challengeActivity8.trackEvent("CHALLENGE/FAIL");
                Failure failure = (Failure) result;
                challengeActivity8.showError(failure.error);
                RemedyTracker remedyTracker = RemedyTracker.INSTANCE;
                Context applicationContext2 = challengeActivity8.getApplicationContext();
                ErrorResponse error = failure.error;
                HashMap hashMap = new HashMap<>();
                // Every error event carries the session id as kyc_flow_id, whatever the error
                // type.
                hashMap.put("kyc_flow_id", KycPreferences.Companion.getInstance(applicationContext2).getSessionId());
                String path;
                // network goes to CONNECTION_ERROR with no verbose text. service, timeout and
                // parsing give ERROR/ plus the type as received, so Timeout gives ERROR/Timeout.
                // Any other type, including null, gives ERROR. The last two cases add the
                // lower-cased error text as verbose.
                if ("network".equalsIgnoreCase(error.type)) {
                    path = "CONNECTION_ERROR";
                } else if (!"service".equalsIgnoreCase(error.type) && !"timeout".equalsIgnoreCase(error.type)
                        && !"parsing".equalsIgnoreCase(error.type)) {
                    hashMap.put("verbose", error.toString().toLowerCase(Locale.getDefault()));
                    path = "ERROR";
                } else {
                    path = "ERROR/" + error.type;
                    hashMap.put("verbose", error.toString().toLowerCase(Locale.getDefault()));
                }
                remedyTracker.track(applicationContext2, path, null, hashMap);
            } else {
                // A Result2 that is neither Success nor Failure, or null, leaves the screen
                // loading.
                challengeActivity8.showLoading();
            }
        }
    }

    /**
     * The branch number chosen here fixes, for the observer's whole life, which cast and handling
     * onChanged applies to each value.
     */
    public ChallengeObserver(ChallengeActivity challengeActivity, int i) {
        this.branch = i;
        this.activity = challengeActivity;
    }
}

/*
 * Base screen for the addresses Flox flow. It hosts a stack of Flox fragments in a fragment
 * container and shows transient views in an overlay above them. New content events push a fragment
 * onto the back stack, and a finished-flow event pops back to the initial brick. Back navigation
 * first lets the top Flox fragment react, then pops the stack, or opens a cancel deep link and
 * closes on the last entry. Success and cancel deep links come from the launching URI's query
 * parameters and can have the saved address id substituted in. Subclasses supply creation, saving
 * and restoring of the Flox instance.
 */
package com.quanerex.android.addresses.core.presentation.view.core;

import android.content.pm.ActivityInfo;
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.work.impl.model.f;

import com.facebook.appevents.integrity.a;
import com.tortadex.driver.R;
import com.quanerex.android.action.bar.ActionBarItem;
import com.quanerex.android.action.bar.normal.ActionBarBehaviour;
import com.quanerex.android.action.bar.normal.NormalActionBar;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.OverlayBrickViewBuilder;
import com.quanerex.android.addresses.core.framework.flox.tracking.DontTrackMelidataConfiguration;
import com.quanerex.android.addresses.core.framework.flox.tracking.DontTrackScreenTracker;
import com.quanerex.android.addresses.core.model.AddressModel;
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlowHelper;
import com.quanerex.android.addresses.core.presentation.view.form.AddressesFormActivity;
import com.quanerex.android.addresses.core.presentation.widgets.behaviours.AddressesFloxBehaviour;
import com.quanerex.android.addresses.core.presentation.widgets.extensions.ContextExtensionsKt;
import com.quanerex.android.analytics.AnalyticsBehaviour;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.melidata.behaviour.MelidataBehaviour;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

public abstract class AddressesFloxBaseActivity extends BehaviourActivity implements AddressesCoreView {
    public static final com.facebook.common.disk.a diskCache = new com.facebook.common.disk.a();
    /**
     * Encodings tried when replacing the URL-encoded form of the address-id placeholder in a deep
     * link.
     */
    public static final List urlEncodings = a.u("utf-8");
    /**
     * Query keys of the launching URI. They hold the success and cancel deep links and flags that
     * choose whether each link is opened through SafeIntent.
     */
    public static final String successDeepLink;
    public static final String safeSuccessDeepLink;
    public static final String cancelDeepLink;
    public static final String safeCancelDeepLink;
    /**
     * Tag of the first fragment added. Later additions do not change it, and close() uses it to
     * find the fragment to notify.
     */
    public String addressesFragmentTag;
    /**
     * overlay and fragmentContainer are bound in onCreate. Any access before that throws an
     * uninitialized-property error.
     */
    public ViewGroup overlay;
    public ViewGroup fragmentContainer;
    public Flox flox;


    static {
        successDeepLink = "success_deep_link";
        safeSuccessDeepLink = "safe_success_deep_link";
        cancelDeepLink = "cancel_deep_link";
        safeCancelDeepLink = "safe_cancel_deep_link";
    }

    /**
     * Slide animations are set only when the back stack already has entries, so the first fragment
     * appears without one. The pop animations are 0, meaning none.
     */
    @Override
    public final void setAddressesFragmentAnimation(FragmentTransaction transaction) {
        int backStackEntryCount;

        FragmentManager fragmentManager = createFragmentTransaction(this);
        if (fragmentManager != null) {
            backStackEntryCount = fragmentManager.getBackStackEntryCount();
        } else {
            backStackEntryCount = 0;
        }

        boolean hasBackStack = backStackEntryCount > 0;

        if (hasBackStack) {
            transaction.setCustomAnimations(R.anim.flox_slide_in_right, R.anim.flox_slide_out_left, 0, 0);
        }
    }

    /**
     * Pops the back stack down to the entry named by tag, passing length as the popBackStack
     * flags. A value of 1 (POP_BACK_STACK_INCLUSIVE) also removes the named entry. Nothing happens
     * when no fragment manager is found.
     */
    @Override
    public final void showMessage(String tag, int length) {
        LandingUtils.checkParameterNotNull(tag, "tag");

        FragmentManager fragmentManager = AddressesCoreViewExtensions.findFragmentManager(this);
        if (fragmentManager != null) {
            fragmentManager.popBackStack(tag, length);
        }
    }

    /**
     * Replaces whatever the overlay holds with this single view.
     */
    @Override
    public void showAddressesOverlayFallback(View view) {
        LandingUtils.checkParameterNotNull(view, "view");

        ViewGroup viewGroup = this.overlay;
        if (viewGroup == null) {
            LandingUtils.throwUninitialized("overlay");
            throw null;
        }

        viewGroup.removeAllViews();

        viewGroup.addView(view);
    }

    @Override
    public void showAddressesLoading(View view) {
        ViewGroup viewGroup = this.overlay;
        if (viewGroup == null) {
            LandingUtils.throwUninitialized("overlay");
            throw null;
        }

        viewGroup.removeAllViews();

        viewGroup.addView(view);
    }

    /**
     * Clears the overlay so that the fragment content underneath is visible again.
     */
    @Override
    public final void showAddressesList() {
        ViewGroup viewGroup = this.overlay;
        if (viewGroup == null) {
            LandingUtils.throwUninitialized("overlay");
            throw null;
        }
        viewGroup.removeAllViews();
    }

    @Override
    public final void hideOverlay() {
        ViewGroup viewGroup = this.overlay;
        if (viewGroup == null) {
            LandingUtils.throwUninitialized("overlay");
            throw null;
        }
        viewGroup.removeAllViews();
    }

    @Override
    public final void navigateTo(String deepLink) {
    }

    @Override
    public final View getAddressesFragmentContainer() {
        ViewGroup container = this.fragmentContainer;
        if (container != null) {
            return container;
        }
        LandingUtils.throwUninitialized("container");
        throw null;
    }

    @Override
    public final FloxFragment getCurrentAddressesFragment() {
        return AddressesCoreViewExtensions.currentFloxFragment(this);
    }

    @Override
    public final void clearBackStack() {
        AddressesCoreViewExtensions.clearFloxBackStack(this);
    }

    @Override
    public final FragmentManager createFragmentTransaction(Object uiObject) {
        return AddressesCoreViewExtensions.findFragmentManager(this, uiObject);
    }

    /**
     * Sets the tag only once, so the first fragment's tag stays for the life of the activity.
     */
    public final void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
        String currentFragment = this.addressesFragmentTag;
        if (currentFragment == null) {
            currentFragment = tag;
        }
        this.addressesFragmentTag = currentFragment;
        AddressesCoreViewExtensions.addFloxFragment(this, fragment, tag, addToBackStack);
    }

    @Override
    public void showOverlay(View view) {
        AddressesCoreViewExtensions.showFloxOverlay(this, view);
    }

    /**
     * Lets the first Flox fragment's behaviour run its back handling, then hides the keyboard and
     * finishes. Any other fragment type under that tag is skipped.
     */
    public final void close() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(this.addressesFragmentTag);
        if (currentFragment != null) {
            if (!(currentFragment instanceof FloxFragment)) {
                currentFragment = null;
            }

            FloxFragment fragment = (FloxFragment) currentFragment;
            if (fragment != null) {
                AddressesFloxBehaviour behaviour = fragment.addressesFloxBehaviour;
                if (behaviour == null) {
                    LandingUtils.throwUninitialized("addressesFloxBehaviour");
                    throw null;
                }

                behaviour.onBackPressed();
            }
        }

        ContextExtensionsKt.hideKeyboard(this, null);
        finish();
    }

    /**
     * Reads a deep link from the query parameter urlKey of the launching URI and starts it. The
     * method returns true only if that parameter exists. If the response carries an address, its
     * id replaces the "{address_id}" placeholder.
     */
    public final boolean openDeepLink(String urlKey, String safeKey, AddressesFloxFlow.Response response) {
        LandingUtils.checkParameterNotNull(urlKey, "deepLinkKey");
        LandingUtils.checkParameterNotNull(safeKey, "isSafeDeepLinkKey");

        Uri uri = getIntent().getData();
        if (uri != null) {

            String key = uri.getQueryParameter(urlKey);
            if (key != null) {
                String addressIdString = null;

                if (response != null) {
                    AddressModel address = response.getAddress();

                    if (address != null) {
                        long id = address.getId();
                        addressIdString = String.valueOf(id);
                    }
                }
                if (addressIdString != null) {

                    String deepLinkWithAddressId = key;
                    for (Object element : urlEncodings) {
                        String encoding = (String) element;
                        String encoded;
                        try {
                            encoded = URLEncoder.encode("{address_id}", encoding);
                        } catch (java.io.UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                        LandingUtils.checkNotNullValue(encoded, "encode(ADDRESS_ID_DEEP_LINK_KEY, encode)");

                        deepLinkWithAddressId = StringsKt.replace(deepLinkWithAddressId, encoded, addressIdString, false);
                    }

                    String str = "{address_id}";

                    key = StringsKt.replace(deepLinkWithAddressId, str, addressIdString, false);

                }

                Uri deepLink = Uri.parse(key);
                LandingUtils.checkNotNullValue(deepLink, "parse(this)");

                Uri intentData = getIntent().getData();

                // The link is routed through SafeIntent unless the safeKey parameter is explicitly
                // "false" or "0". A missing value counts as true.
                boolean isSafe = true;
                if (intentData != null) {
                    isSafe = intentData.getBooleanQueryParameter(safeKey, true);
                }

                Intent intent;
                if (isSafe) {
                    intent = new SafeIntent(getBaseContext(), deepLink);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, deepLink);
                }

                startActivity(intent);
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Only acts when a current Flox exists. A gray overlay marked "GRAY_OVERLAY_TAG" is laid over
     * the current fragment, if there is one. A new FloxFragment is then pushed onto the back stack
     * under the brick id. Its third argument is true only when no current fragment was found.
     */
    private final void onEvent(OnNewContentArrived event) {
        FloxFragment currentFragment = null;

        Flox flox = AddressesFloxFlowHelper.INSTANCE.getCurrentFlox();
        if (flox != null) {
            FloxFragment fragment = getCurrentAddressesFragment();
            if (fragment != null) {
                View overlay = new OverlayBrickViewBuilder().createContainerView(flox);
                overlay.setTag("GRAY_OVERLAY_TAG");
                fragment.addOverlayItem(overlay);
                currentFragment = fragment;
            }
            Fragment fragment2 = FloxFragment.newInstance(event.floxId, event.brickId, currentFragment == null);
            addFragment(fragment2, event.brickId, true);
        }
    }

    /**
     * Removes the stack entries back to, and including, the initial brick before reporting the
     * response.
     */
    private final void onEvent(OnAddressesFormFlowFinished event) {
        showMessage(event.initialBrickId, 1);
        onFlowFinished(event.response);
    }

    /**
     * Event types other than these two are ignored.
     */
    @Override
    public void onEvent(AddressesFloxView.Event event) {
        LandingUtils.checkParameterNotNull(event, "event");

        if (event instanceof OnNewContentArrived) {
            onEvent((OnNewContentArrived) event);
        } else if (event instanceof OnAddressesFormFlowFinished) {
            onEvent((OnAddressesFormFlowFinished) event);
        }
    }

    /**
     * The orientation is locked to portrait. The status bar colour is set before inflation, and
     * the background colour after it, because the root view must exist first. A fresh Flox is
     * created only when there is no saved state. Otherwise it is restored from the bundle.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Serializable uiCustomization;
        Number uiCustomizationColor;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            uiCustomization = extras.getSerializable("FIRST_LOADING_CUSTOMIZATION_EXTRA");
        } else {
            uiCustomization = null;
        }
        AddressesFormActivity.FirstLoadingCustomization firstLoadingCustomization;
        if (uiCustomization instanceof AddressesFormActivity.FirstLoadingCustomization) {
            firstLoadingCustomization = (AddressesFormActivity.FirstLoadingCustomization) uiCustomization;
        } else {
            firstLoadingCustomization = null;
        }

        AddressesFormActivity.FirstLoadingCustomization customization = firstLoadingCustomization;

        if (customization != null) {
            uiCustomizationColor = customization.getStatusBarColor();
        } else {
            uiCustomizationColor = null;
        }
        if (uiCustomizationColor != null) {
            getWindow().setStatusBarColor(customization.getStatusBarColor());
        }
        setContentView(R.layout.addresses_flox_activity);

        // uiCustomizationColor is reused here to hold the background colour.
        if (customization != null && (uiCustomizationColor = customization.getBackgroundColor()) != null) {
            int uiCustomizationColor2 = uiCustomizationColor.intValue();
            findViewById(R.id.addresses_root).setBackgroundColor(uiCustomizationColor2);
        }

        View view = findViewById(R.id.addresses_overlay);
        LandingUtils.checkNotNullValue(view, "findViewById(R.id.addresses_overlay)");
        this.overlay = (ViewGroup) view;

        view = findViewById(R.id.addresses_fragment);
        LandingUtils.checkNotNullValue(view, "findViewById(R.id.addresses_fragment)");
        this.fragmentContainer = (ViewGroup) view;

        Flox flox;
        if (savedInstanceState == null) {

            flox = createFlox();
        } else {

            flox = restoreFlox(savedInstanceState);
        }

        this.flox = flox;

        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
    }

    /**
     * The super call comes first so that the framework state and the Flox state share the same
     * bundle.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        LandingUtils.checkParameterNotNull(outState, "outState");

        super.onSaveInstanceState(outState);

        saveFloxState(outState, this.flox);
    }

    /**
     * This runs after onCreate, so a restored Flox replaces the one onCreate restored from the
     * same bundle.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        LandingUtils.checkParameterNotNull(savedInstanceState, "savedInstanceState");

        super.onRestoreInstanceState(savedInstanceState);

        this.flox = restoreFlox(savedInstanceState);
    }

    /**
     * Swaps in an action bar behaviour whose only item is "NONE". It also switches both analytics
     * screen tracking and Melidata to their no-tracking variants, when present.
     */
    @Override
    public final void onBehavioursCreated(BehaviourCollection behaviourCollection) {
        LandingUtils.checkParameterNotNull(behaviourCollection, "behaviourCollection");

        super.onBehavioursCreated(behaviourCollection);
        ActionBarBehaviour actionBarBehaviour1 = (ActionBarBehaviour) behaviourCollection.findBehaviour(ActionBarBehaviour.class);
        if (actionBarBehaviour1 != null) {
            behaviourCollection.remove(actionBarBehaviour1);
        }

        NormalActionBar actionBar = new NormalActionBar();

        NormalActionBar defaultActionBar = (NormalActionBar) actionBar.withActionItem(ActionBarItem.of("NONE"));
        Objects.requireNonNull(defaultActionBar);

        behaviourCollection.add(new ActionBarBehaviour(defaultActionBar));

        AnalyticsBehaviour analyticsBehaviour = (AnalyticsBehaviour) behaviourCollection.findBehaviour(AnalyticsBehaviour.class);
        if (analyticsBehaviour != null) {
            analyticsBehaviour.screenTracker = DontTrackScreenTracker.INSTANCE;
        }

        MelidataBehaviour behaviour = (MelidataBehaviour) behaviourCollection.findBehaviour(MelidataBehaviour.class);
        if (behaviour != null) {
            behaviour.configuration(DontTrackMelidataConfiguration.INSTANCE);
        }

    }

    /**
     * The toolbar home button takes the same path as the system back button.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean temp2;
        LandingUtils.checkParameterNotNull(item, "item");

        if (item.getItemId() != android.R.id.home) {

            temp2 = super.onOptionsItemSelected(item);
        } else {

            onBackPressed();
            temp2 = true;
        }

        return temp2;
    }

    /**
     * The Flox fragment returned by f.s for the top manager gets to react first. The stack is then
     * read again. One entry opens the cancel deep link, if configured, and closes the activity.
     * More than one entry pops the top entry. An empty stack falls through to the default back
     * behaviour.
     */
    @Override
    public final void onBackPressed() {
        FragmentManager topFragmentManager = AddressesCoreViewExtensions.findFragmentManager(this);
        if (topFragmentManager != null) {
            Fragment fragment;
            Fragment fragment2 = f.s(topFragmentManager, -1);
            if (fragment2 instanceof FloxFragment) {
                fragment = fragment2;
            } else {
                fragment = null;
            }

            FloxFragment fragment1 = (FloxFragment) fragment;
            if (fragment1 != null) {
                fragment1.onBackPressed();
            }
        }

        FragmentManager fragmentManager = AddressesCoreViewExtensions.findFragmentManager(this);
        if (fragmentManager == null) {
            return;
        }

        int backStackCount = fragmentManager.getBackStackEntryCount();
        if (backStackCount == 1) {
            openDeepLink(cancelDeepLink, safeCancelDeepLink, null);
            close();
        } else if (backStackCount > 1) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Hooks implemented by subclasses: createFlox runs only without saved state, and restoreFlox
     * reads back what saveFloxState wrote.
     */
    public abstract void saveFloxState(Bundle bundle, Flox flox);

    public abstract Flox createFlox();

    public abstract Flox restoreFlox(Bundle bundle);
}

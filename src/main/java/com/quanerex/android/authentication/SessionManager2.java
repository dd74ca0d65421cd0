/*
 * Gathers static helpers used across the app. The session getters fetch the AuthenticationManager
 * singleton on each call and return null when no session exists, while fetchAccessToken,
 * createAndStoreSession and logout hand work to the managers. The other helpers resolve style
 * values: color state lists with doubled alpha, font families and text size and spacing pairs.
 * Subclasses supply tooltip coordinates through the two abstract methods.
 */
package com.quanerex.android.authentication;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.StateSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;

import com.tortadex.android.components.ui.FontAndTextSizeOrdinalMap;
import com.tortadex.delta_components.model.component.FontFamily;
import com.tortadex.delta_components.model.component.TextSize;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.tooltip.location.TooltipLocation;
import com.quanerex.android.authentication.devicesigning.data.model.SingleSignOnData;
import com.quanerex.android.authentication.devicesigning.data.source.catalog.SingleSignOnCatalog;
import com.quanerex.android.authentication.logout.domain.model.LogoutMode;
import com.quanerex.android.authentication.session.domain.builder.StandardSessionBuilder;
import com.quanerex.android.authentication.session.domain.model.StandardSession;
import com.quanerex.android.authentication.session.domain.model.StandardSessionInformation;
import com.quanerex.android.authentication.session.domain.model.UserInformation;
import com.quanerex.android.authentication.session.domain.model.UserProfile;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction;
import com.quanerex.android.local.storage.result.Failure;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.local.storage.transaction.TransactionHandler;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.PageConfigStore;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public abstract class SessionManager2 {

    public static final int[] NAME_ATTRS = {
            android.R.attr.name
    };

    public static final int[] NAME_ATTRS_ALT = {
        android.R.attr.name
    };

    public static final int[] DEFAULT_NAV_HOST_ATTRS = {
            R.attr.defaultNavHost
    };

    public static final int[] PRESSED_STATE = {
            android.R.attr.state_pressed
    };

    public static final int[] SELECTED_PRESSED_STATE = {
            android.R.attr.state_selected,
            android.R.attr.state_pressed
    };

    public static final int[] SELECTED_STATE = {
            android.R.attr.state_selected
    };

    public static final int[] ENABLED_PRESSED_STATE = {
            android.R.attr.state_enabled,
            android.R.attr.state_pressed
    };

    /**
     * A shared mutable store, created when the class loads; because it is public and non-final,
     * any caller can replace it.
     */
    public static PageConfigStore pageConfig = new PageConfigStore();

    public static final int[] SHIMMER_ATTRS = {
            R.attr.ui_components_shimmer_angle, R.attr.ui_components_shimmer_autoStart, R.attr.ui_components_shimmer_baseAlpha, R.attr.ui_components_shimmer_dropoff, R.attr.ui_components_shimmer_duration, R.attr.ui_components_shimmer_fixedHeight, R.attr.ui_components_shimmer_fixedWidth, R.attr.ui_components_shimmer_intensity, R.attr.ui_components_shimmer_relativeHeight, R.attr.ui_components_shimmer_relativeWidth, R.attr.ui_components_shimmer_repeatCount, R.attr.ui_components_shimmer_repeatDelay, R.attr.ui_components_shimmer_repeatMode, R.attr.ui_components_shimmer_shape, R.attr.ui_components_shimmer_tilt};

    /**
     * Returns false when the stored "fast_track_username" is missing or empty; checkInitialized is
     * called before sessionStore is read.
     */
    public static boolean hasFastTrackUsername() {
        AuthenticationManager manager = AuthenticationManager.getInstance();
        manager.checkInitialized();
        return !TextUtils.isEmpty(manager.sessionStore.storage.getString("fast_track_username"));
    }

    /**
     * The first matching row wins, so a selected state gets the selected-and-pressed color and
     * every other state, matched by the empty StateSet.NOTHING row, gets the pressed color;
     * getAdjustedColorForState doubles the alpha of both.
     */
    public static ColorStateList createSelectorColors(ColorStateList disabledColor) {
        return new ColorStateList((new int[][]{SELECTED_STATE, StateSet.NOTHING}), new int[]{getAdjustedColorForState(disabledColor, SELECTED_PRESSED_STATE), getAdjustedColorForState(disabledColor, PRESSED_STATE)});
    }

    /**
     * Delegates to the shared GsonParser instance; callers cast the returned Object to the class
     * they passed.
     */
    public static Object fromJson(String jsonBlob, Class<?> clazz) {
        return GsonParser.getInstance().fromJson(jsonBlob, clazz);
    }

    public static String getAccessToken() {
        Session session = getSession();
        return session == null ? null : session.getAccessToken();
    }

    /**
     * Looks up the color for the given states, falling back to the default color, then doubles its
     * alpha with a cap of 0xFF: alpha 0x40 becomes 0x80, while 0x90 would become 0x120 and is
     * capped to 0xFF. A null list yields 0, which is fully transparent.
     */
    public static int getAdjustedColorForState(ColorStateList color, int[] states) {
        int baseColor = 0;
        if (color != null) {
            baseColor = color.getColorForState(states, color.getDefaultColor());
        }
        return ColorUtils.setAlphaComponent(baseColor, Math.min(Color.alpha(baseColor) * 2, 0xFF));
    }

    public static String getNickname() {
        Session session = getSession();
        return session == null ? null : session.getNickname();
    }

    public static Session getSession() {
        return AuthenticationManager.getInstance().getSession();
    }

    public static String getSiteId() {
        Session session = getSession();
        return session == null ? null : session.getSiteId();
    }

    /**
     * Maps each TextSize through the ordinal switch map to a pair of pixel dimensions, text size
     * then line spacing; cases 9 to 11 share the xxlarge spacing, and a null size or one with no
     * case returns the same pair as case 1.
     */
    public static final Pair<Float, Float> getTextSizeAndSpacing(Resources resources, TextSize textSize) {
        if (textSize != null) {
            switch (FontAndTextSizeOrdinalMap.$SwitchMap$com$tortadex$delta_components$model$component$TextSize[textSize.ordinal()]) {
                case 1:
                    return new Pair<>(resources.getDimension(R.dimen.components_text_size_xxxsmall), resources.getDimension(R.dimen.components_line_spacing_xsmall));
                case 2:
                    return new Pair<>(resources.getDimension(R.dimen.components_text_size_xxsmall), resources.getDimension(R.dimen.components_line_spacing_small));
                case 3:
                    return new Pair<>(resources.getDimension(R.dimen.components_text_size_xsmall), resources.getDimension(R.dimen.components_line_spacing_small));
                case 4:
                    return new Pair<>(resources.getDimension(R.dimen.components_text_size_small), resources.getDimension(R.dimen.components_line_spacing_small));
                case 5:
                    return new Pair<>(resources.getDimension(R.dimen.components_text_size_medium), resources.getDimension(R.dimen.components_line_spacing_medium));
                case 6:
                    return new Pair<>(resources.getDimension(R.dimen.components_text_size_large), resources.getDimension(R.dimen.components_line_spacing_large));
                case 7:
                    return new Pair<>(resources.getDimension(R.dimen.components_text_size_xlarge), resources.getDimension(R.dimen.components_line_spacing_xlarge));
                case 8:
                    return new Pair<>(resources.getDimension(R.dimen.components_text_size_xxlarge), resources.getDimension(R.dimen.components_line_spacing_xxlarge));
                case 9:
                    return new Pair<>(resources.getDimension(R.dimen.components_text_size_xxxlarge), resources.getDimension(R.dimen.components_line_spacing_xxlarge));
                case 10:
                    return new Pair<>(resources.getDimension(R.dimen.components_text_size_xxxxlarge), resources.getDimension(R.dimen.components_line_spacing_xxlarge));
                case 11:
                    return new Pair<>(resources.getDimension(R.dimen.components_text_size_xxxxxlarge), resources.getDimension(R.dimen.components_line_spacing_xxlarge));
            }
        }
        return new Pair<>(resources.getDimension(R.dimen.components_text_size_xxxsmall), resources.getDimension(R.dimen.components_line_spacing_xsmall));
    }

    public static String getUserId() {
        Session session = getSession();
        return session == null ? null : session.getUserId();
    }

    /**
     * Calls checkInitialized before reading the session field, and returns false when no session
     * is stored.
     */
    public static boolean isOperator() {
        AuthenticationManager manager = AuthenticationManager.getInstance();
        manager.checkInitialized();
        Session session = manager.session;
        return session != null && session.isOperator();
    }

    public static boolean isLoggedIn() {
        return AuthenticationManager.getInstance().isLoggedIn();
    }

    /**
     * Always logs out in SOFT mode, with "default" as the second argument.
     */
    public static void logout() {
        AuthenticationManager.getInstance().logout(LogoutMode.SOFT, "default");
    }

    /**
     * Checks run in this order: library initialized, then a non-empty clientId, then a non-empty
     * clientSecret. The first failure throws IllegalStateException on the caller's thread;
     * otherwise the callback is handed to an AuthTask of type 1 that runs on the manager's
     * executor.
     */
    public static void fetchAccessToken(ApplicationTokenCallback callback) {
        AuthenticationRequestManager requestManager = AuthenticationRequestManager.getInstance();
        Objects.requireNonNull(requestManager);
        if (!AuthenticationManager.initialized) {
            throw new IllegalStateException("Authentication library was not initialized. Remember to call init method before using it.");
        }
        if (TextUtils.isEmpty((String) requestManager.clientId)) {
            throw new IllegalStateException("clientId can not be null nor empty: init method must be called first");
        }
        if (TextUtils.isEmpty((String) requestManager.clientSecret)) {
            throw new IllegalStateException("clientSecret can not be null nor empty: init method must be called first");
        }
        ((ExecutorService) requestManager.executor).submit(new AuthTask(requestManager, callback, 1));
    }

    /**
     * A non-null list is returned unchanged; null becomes a single-color list of 0, which is fully
     * transparent.
     */
    public static ColorStateList ensureVisibleColor(ColorStateList color) {
        if (color != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 && Color.alpha(color.getDefaultColor()) == 0) {
                Color.alpha(color.getColorForState(ENABLED_PRESSED_STATE, 0));
            }
            return color;
        }
        return ColorStateList.valueOf(0);
    }

    public static void setSession(Session session) {
        AuthenticationManager.getInstance().enrollSession(session);
    }

    /**
     * Builds a Session from the builder's session and user information, enrolls it, and then
     * stores the single sign-on nonce when one is present. The builder's nonceSSO becomes the
     * session's device profile id, with null replaced by "invalid_device_profile_id"; null session
     * or user information throws IllegalArgumentException before anything is enrolled or stored.
     */
    public static void createAndStoreSession(StandardSessionBuilder sessionBuilder) {
        AuthenticationManager manager = AuthenticationManager.getInstance();
        Objects.requireNonNull(manager);
        String builderDeviceProfileId = sessionBuilder.nonceSSO;
        String deviceProfileId = builderDeviceProfileId == null ? "invalid_device_profile_id" : builderDeviceProfileId;
        StandardSessionInformation sessionInformation = sessionBuilder.sessionInformation;
        if (sessionInformation == null) {
            throw new IllegalArgumentException("Authentication: Standard session required to generate a Session object cannot be null");
        }
        UserInformation userInformation = sessionBuilder.userInformation;
        if (userInformation == null) {
            throw new IllegalArgumentException("Authentication: User information required to generate a Session object cannot be null");
        }
        String accessToken = sessionInformation.getToken();
        // Site ids are upper-cased with the root locale, so "abc" becomes "ABC" whatever the
        // device language is; a null site id throws NullPointerException here.
        String siteId = userInformation.getSiteId().toUpperCase(Locale.ROOT);
        LandingUtils.checkNotNullValue(siteId, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        UserProfile profile = userInformation.getUserProfile();
        Set scopes = sessionInformation.getScopes();
        List envelopes = sessionInformation.getAccessTokenEnvelopes();
        Session session = new Session(profile.getId(), profile.getNickname(), siteId, deviceProfileId, accessToken, profile.getFirstName(), profile.getLastName(), userInformation.getEmail(), scopes, envelopes, userInformation.getOperatorId(), userInformation.getRootUserId());
        Object storedValue = null;
        // The StandardSession is created with login type "default", and the check below enrolls
        // the session unless its login type is "single_sign_on".
        StandardSession standardSession = new StandardSession(session, null, "default");
        if (!"single_sign_on".equals(standardSession.getLoginType())) {
            manager.enrollSession(standardSession.getSession());
        }
        // Nothing is written when the nonce is null or empty.
        String singleSignOnToken = standardSession.getNonceSSO();
        if (!TextUtils.isEmpty(singleSignOnToken)) {
            if (singleSignOnToken == null || singleSignOnToken.length() == 0) {
                singleSignOnToken = null;
            }
            if (singleSignOnToken != null) {
                SingleSignOnData data = new SingleSignOnData(singleSignOnToken);
                StorageResult result = io.reactivex.internal.operators.observable.b.H(SingleSignOnCatalog.singleSignOnDataKey,
                        SingleSignOnCatalog.authSsoDataKey);
                // A Failure result leaves storedValue null, so the write is skipped; a Success
                // supplies the transaction; any other result type throws
                // NoWhenBranchMatchedException.
                if (!(result instanceof Failure)) {
                    if (!(result instanceof Success)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    storedValue = ((Success) result).value;
                }
                TransactionHandler transaction = (TransactionHandler) storedValue;
                if (transaction != null) {
                    ((DefaultKvsTransaction) transaction).write(data);
                }
            }
        }
    }

    /**
     * Uses the semibold font only when the family's switch-map value is 1; a null family or any
     * other family gets the regular font.
     */
    public static final void applyFontFamily(TextView view, FontFamily fontFamily) {
        LandingUtils.checkParameterNotNull(view, "textView");
        view.setTypeface((fontFamily != null && FontAndTextSizeOrdinalMap.$SwitchMap$com$tortadex$delta_components$model$component$FontFamily[fontFamily.ordinal()] == 1) ? ResourcesCompat.getFont(view.getContext(), R.font.andes_font_semibold) : ResourcesCompat.getFont(view.getContext(), R.font.andes_font_regular));
    }

    /**
     * getDimension returns pixels, hence the PX unit; the second value is added as extra line
     * spacing with a multiplier of 1.
     */
    public static final void applyTextSize(TextView view, TextSize size) {
        LandingUtils.checkParameterNotNull(view, "textView");
        Resources resources = view.getContext().getResources();
        LandingUtils.checkNotNullValue(resources, "textView.context.resources");
        Pair textSizeAndSpacing = getTextSizeAndSpacing(resources, size);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Number) textSizeAndSpacing.getFirst()).floatValue());
        view.setLineSpacing(((Number) textSizeAndSpacing.getSecond()).floatValue(), 1.0f);
    }

    /**
     * True only when the set contains state_enabled and at least one of focused, pressed or
     * hovered; {enabled, pressed} gives true, while {pressed} alone or {enabled} alone gives
     * false.
     */
    public static boolean isActiveState(int[] states) {
        boolean hasEnabled = false;
        boolean hasInteraction = false;
        for (int state : states) {
            if (state == android.R.attr.state_enabled) {
                hasEnabled = true;
            } else if (state == android.R.attr.state_focused ||
                    state == android.R.attr.state_pressed ||
                    state == android.R.attr.state_hovered) {
                hasInteraction = true;
            }
        }
        return hasEnabled && hasInteraction;
    }

    /**
     * Subclasses compute the horizontal coordinate for a tooltip at the given location, and
     * getLocationY supplies the vertical one.
     */
    public abstract float getLocationX(TooltipLocation location);

    public abstract float getLocationY(TooltipLocation location);
}

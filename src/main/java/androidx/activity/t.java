package androidx.activity;

import android.net.Uri;

import com.quanerex.android.accountrecovery.data.enum_.ParamKeys;
import com.quanerex.android.accountrecovery.exception.InvalidParamException;

import java.util.Map;

import com.quanerex.android.authentication.SessionManager2;

/**
 * The optimiser's short name for the account recovery link readers: each copies one required
 * query parameter of the link into the params, and a missing or blank one throws
 * {@link InvalidParamException} with the message of {@link #y}. It also holds the portable
 * widget rows' readers of badge, border and colour names and their accessibility labels.
 */
public final class t {

    /** The email validation screen that waits for the magic link's code, held weakly. */
    public static java.lang.ref.WeakReference<?> M;

    private t() {
    }

    /** close_callback */
    public static void Q(Uri uri, Map<ParamKeys, String> params) {
        read(uri, params, ParamKeys.CLOSE_CALLBACK);
    }

    /** recovery_type */
    public static void R(Uri uri, Map<ParamKeys, String> params) {
        read(uri, params, ParamKeys.RECOVERY_TYPE);
    }

    /** transaction_id */
    public static void S(Uri uri, Map<ParamKeys, String> params) {
        read(uri, params, ParamKeys.TRANSACTION_ID);
    }

    /** user_id */
    public static void T(Uri uri, Map<ParamKeys, String> params) {
        read(uri, params, ParamKeys.USER_ID);
    }

    /** Opens a user blocker's link from the screen (BlockerIntentFactory); a link of another type opens nothing. */
    public static void w(com.quanerex.android.user_blocker.models.BlockerModel model, android.app.Activity activity) {
        android.content.Intent intent = com.quanerex.android.user_blocker.utils.BlockerIntentFactory.instance.createIntent(activity, model);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /** The message for a required parameter that the link lacks. */
    public static String y(ParamKeys key) {
        return key.getValue() + " is required";
    }

    private static void read(Uri uri, Map<ParamKeys, String> params, ParamKeys key) {
        String value = uri.getQueryParameter(key.getValue());
        if (value == null || value.trim().isEmpty()) {
            throw new InvalidParamException(y(key));
        }
        params.put(key, value);
    }

    /** A portable widget badge's type by its name ("success", "warning"...); NEUTRAL for any other. */
    public static com.quanerex.android.andesui.badge.type.AndesBadgeType z(String type) {
        for (com.quanerex.android.andesui.badge.type.AndesBadgeType badgeType : com.quanerex.android.andesui.badge.type.AndesBadgeType.values()) {
            if (badgeType.name().equalsIgnoreCase(type)) {
                return badgeType;
            }
        }
        return com.quanerex.android.andesui.badge.type.AndesBadgeType.NEUTRAL;
    }

    /** The pill type that draws the badge type of that name. */
    public static com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSealed B(String type) {
        return z(type).toAndesBadgeTypeSealed();
    }

    /** A pill's border by its name ("corner", "rounded"...); STANDARD for any other. */
    public static com.quanerex.android.andesui.badge.border.AndesBadgePillBorder A(String border) {
        for (com.quanerex.android.andesui.badge.border.AndesBadgePillBorder pillBorder : com.quanerex.android.andesui.badge.border.AndesBadgePillBorder.values()) {
            if (pillBorder.name().equalsIgnoreCase(border)) {
                return pillBorder;
            }
        }
        return com.quanerex.android.andesui.badge.border.AndesBadgePillBorder.STANDARD;
    }

    /** The colour resource of a side label's colour name; the primary text colour for any other. */
    public static int C(String color) {
        if ("positive".equals(color) || "green".equals(color)) {
            return com.tortadex.driver.R.color.andes_text_color_positive;
        } else if ("negative".equals(color) || "red".equals(color)) {
            return com.tortadex.driver.R.color.andes_red_500;
        } else if ("accent".equals(color) || "blue".equals(color)) {
            return com.tortadex.driver.R.color.andes_text_color_link;
        } else if ("caution".equals(color) || "orange".equals(color)) {
            return com.tortadex.driver.R.color.andes_orange_500;
        } else if ("secondary".equals(color) || "gray".equals(color)) {
            return com.tortadex.driver.R.color.andes_text_color_secondary;
        }
        return com.tortadex.driver.R.color.andes_text_color_primary;
    }

    /**
     * Announces a portable widget row by its accessibility labels: the expanded or collapsed label
     * when the row's state is given and has one, else the plain label. The mask marks the
     * arguments that the caller left to their defaults.
     */
    public static void I(android.view.View view, com.quanerex.android.portable_widget.dtos.Accessibility accessibility, Boolean isExpanded, int mask) {
        String label = accessibility.getLabel();
        if (isExpanded != null) {
            String stateLabel = isExpanded ? accessibility.getExpandedLabel() : accessibility.getCollapsedLabel();
            if (stateLabel != null) {
                label = stateLabel;
            }
        }
        view.setContentDescription(label);
        view.setImportantForAccessibility(android.view.View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /** The Authorization header value of the signed-in session: its access token as a bearer token. */
    public static String m() {
        return "Bearer " + SessionManager2.getAccessToken();
    }

    /** Hides the soft keyboard that the view's window shows; a null view does nothing. */
    public static void t(android.view.View view) {
        if (view == null) {
            return;
        }
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

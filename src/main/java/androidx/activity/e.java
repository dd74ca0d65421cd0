/*
 * Function0 whose constructor integer picks the work of invoke, which returns null in each case: 0
 * reports the activity fully drawn, while 1 and any other value act on an error screen provider,
 * the first or second version, only when its error type is not NETWORKING.
 */
package androidx.activity;

import android.content.Context;

import com.quanerex.android.errorhandler.ErrorScreenModelProvider;
import com.quanerex.android.errorhandler.UIErrorHandler;
import com.quanerex.android.errorhandler.v2.ErrorScreenModelProviderV2;
import com.quanerex.android.errorhandler.v2.utils.ErrorVisualType;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

import kotlin.jvm.functions.Function0;

public final class e implements Function0 {
    public final int a_3;
    public final Object b_2;

    public e(Object obj, int i) {
        this.a_3 = i;
        this.b_2 = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.a_3) {
            case 0:
                ((ComponentActivity) this.b_2).reportFullyDrawn();
                return null;
            case 1:
                ErrorScreenModelProvider errorScreenModelProvider = (ErrorScreenModelProvider) this.b_2;
                // For networking errors nothing is called; other types pass the screen visual type
                // and the container's context to d.S.
                if (errorScreenModelProvider.errorType != UIErrorHandler.ErrorType.NETWORKING) {
                    com.facebook.appevents.codeless.internal.d.S(ErrorVisualType.VISUAL_TYPE_SCREEN, errorScreenModelProvider.container.getContext());
                }
                return null;
            default:
                ErrorScreenModelProviderV2 errorScreenModelProviderV2 = (ErrorScreenModelProviderV2) this.b_2;
                if (errorScreenModelProviderV2.errorType != com.quanerex.android.errorhandler.v2.UIErrorHandler.ErrorType.NETWORKING) {
                    ErrorVisualType errorVisualType = ErrorVisualType.VISUAL_TYPE_SCREEN;
                    Context context = errorScreenModelProviderV2.container.getContext();
                    LandingUtils.checkParameterNotNull(context, "context");
                    FlagProvider flagProvider = FeatureFlags.flagProvider;
                    // Without a flag provider the flag counts as off, and the value read, true or
                    // false, is reported through trackFlag before it gates the event.
                    boolean isFlagEnabled = flagProvider != null ? flagProvider.isFlagEnabled(context, "is_error_ux_code_track_enabled", false) : false;
                    FeatureFlags.trackFlag("is_error_ux_code_track_enabled", isFlagEnabled);
                    if (isFlagEnabled) {
                        // The event is sent only when the flag is on, and it carries fixed team
                        // and id values plus the string form of the visual type.
                        Melidata2.trackEvent("/error/generic").withData("team", "GNC").withData("id", "0000000").withData("visual_type", errorVisualType.toString()).send();
                    }
                }
                return null;
        }
    }
}

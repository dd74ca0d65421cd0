/*
 * Maps a modal type name to AndesModalType, ignoring case: "card" gives CARD and "Full" gives
 * FULL. Any other name is reported to the crash tracker with the raw name as an extra, then thrown
 * as a TrackableException; a null name throws at the upper-casing step.
 */
package com.quanerex.android.flox.andes_components.andes_modal.factories;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AndesModalTypeParser {
        public final AndesModalType parse(String selector) {
            // Locale.ROOT keeps the upper-casing independent of the device locale.
            String upperCase = selector.toUpperCase(Locale.ROOT);
            LandingUtils.checkNotNullValue((Object)upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            AndesModalType selector2 = LandingUtils.equalsNullSafe((Object)upperCase, "CARD") ? AndesModalType.CARD : (LandingUtils.equalsNullSafe((Object)upperCase, "FULL") ? AndesModalType.FULL : null);
            if (selector2 == null) {
                Map extras = MapsKt.mutableMapOf(new kotlin.Pair<>("AndesModalType: ", selector));
                final TrackableException exception = new TrackableException("Invalid modal type");
                CrashTracker.notifyWithExtras(extras, exception);
                // sneakyThrow never returns; the throw keyword only tells the compiler that this
                // path ends.
                throw sneakyThrow(exception);
            }
            return selector2;
        }

        // Rethrows the exception without declaring it in the signature
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased, so a checked exception passes through without being
            // declared.
            throw (T) thrown;
        }
    }

package com.facebook.appevents.integrity;

import android.view.View;
import android.view.ViewGroup;

import com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext;
import com.quanerex.android.ui.widgets.ErrorView;
import com.tortadex.driver.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

/**
 * A merged class under the optimiser's name (nothing here is Facebook code). The members written
 * here are Kotlin collection functions, each handed on to the standard library; the app's own
 * members that other callers use (A, B, h, K, L, P, Q...) are not written here.
 * c, Z, d and Y are the default bodies of the xprod bricks' FloxBrick2.
 */
public final class a {

    /** The validations of a unified-onboarding challenge as its validators run them (empty for none). */
    public static List<com.quanerex.android.remedy.unified_onboarding.core.model.ValidationModel> B(List<com.quanerex.android.remedy.unified_onboarding.dtos.Validation> validations) {
        List<com.quanerex.android.remedy.unified_onboarding.core.model.ValidationModel> models = new ArrayList<>();
        if (validations != null) {
            for (com.quanerex.android.remedy.unified_onboarding.dtos.Validation validation : validations) {
                models.add(new com.quanerex.android.remedy.unified_onboarding.core.model.ValidationModel(validation));
            }
        }
        return models;
    }

    /** The validations of a unified-onboarding component, as B gives them. */
    public static List<com.quanerex.android.remedy.unified_onboarding.core.model.ValidationModel> A(com.quanerex.android.remedy.unified_onboarding.dtos.OUComponent component) {
        return B(component.validations);
    }


    /** {@code arrayListOf(*elements)} */
    @SafeVarargs
    public static <T> ArrayList<T> b(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    /** {@code listOf(element)} */
    public static <T> List<T> u(T element) {
        return CollectionsKt.listOf(element);
    }

    /** {@code listOf(*elements)} */
    @SafeVarargs
    public static <T> List<T> v(T... elements) {
        return ArraysKt.asList(elements);
    }

    /** {@code listOfNotNull(element)} */
    public static <T> List<T> w(T element) {
        return CollectionsKt.listOfNotNull(element);
    }

    /** {@code mapCapacity(expectedSize)}: a hash map capacity that holds that many entries. */
    public static int y(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** {@code map.withDefault(defaultValue)} */
    public static <K, V> Map<K, V> a0(Map<K, ? extends V> map, kotlin.jvm.functions.Function1<? super K, ? extends V> defaultValue) {
        return MapsKt.withDefault(map, defaultValue);
    }

    /** {@code mapOf(pair)} */
    public static <K, V> Map<K, V> z(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }

    /** {@code mutableListOf(*elements)} */
    @SafeVarargs
    public static <T> List<T> D(T... elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    /** {@code setOf(*elements)} */
    @SafeVarargs
    public static <T> Set<T> N(T... elements) {
        return SetsKt.setOf(elements);
    }

    /** {@code lastIndex} of a list. */
    public static <T> int r(List<? extends T> list) {
        return CollectionsKt.getLastIndex(list);
    }

    /** Kotlin's index-overflow failure (an index past Int.MAX_VALUE). */
    public static void U() {
        CollectionsKt.throwIndexOverflow();
    }

    /**
     * The code shown with an errorhandler error: team, two-digit number and the error's id, e.g.
     * "NRA-13-3F9A0C1B". The id must be set first.
     */
    public static String h(com.quanerex.android.errorhandler.v2.core.model.ErrorContext errorContext) {
        return errorContext.team + "-" + errorContext.formatNumber() + "-" + errorContext.getCodeId();
    }

    /** The string, or null when it is null or blank (Kotlin's takeIf { it.isNotBlank() }). */
    public static String S(String value) {
        return value == null || value.trim().isEmpty() ? null : value;
    }

    /**
     * Shows errorhandler's custom andes error screen over container: the config's title and
     * subtitle, the code to give support, and a button that runs the config's listener. An error view shown earlier in
     * container is replaced.
     */
    public static void Q(android.view.ViewGroup container,
                         com.quanerex.android.errorhandler.v2.core.errorscreen.ErrorScreenConfig config,
                         com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext errorCodeContext) {
        android.content.Context context = container.getContext();
        com.quanerex.android.errorhandler.v2.core.model.ErrorContext errorContext = com.facebook.appevents.codeless.l.e(errorCodeContext);
        com.quanerex.android.ui.widgets.ErrorView errorView = new com.quanerex.android.andesui.feedback.screen.error.AndesFeedbackScreenErrorView(
                context, new com.quanerex.android.errorhandler.v2.core.errorscreen.CustomAndesFeedbackScreenErrorComponent(context, config, errorContext));
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) instanceof com.quanerex.android.ui.widgets.ErrorView) {
                container.removeViewAt(i);
            }
        }
        container.addView(errorView, new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the full-screen error over the group: the default message, the error's code (owner
     * and value) when a context is given, and a retry button when a listener is.
     */
    public static void P(ViewGroup group, View.OnClickListener retry, ErrorCodeContext context) {
        if (group == null) {
            return;
        }
        ErrorView errorView = new ErrorView(group.getContext());
        errorView.setTitle(R.string.iv_default_error_message);
        if (context != null) {
            errorView.setSubtitle(context.owner + "-" + context.errorValue);
        }
        if (retry != null) {
            errorView.setButton(R.string.iv_retry, retry);
        }
        errorView.setBackgroundColor(0xFFFFFFFF);
        group.addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * FloxBrick2.updateFromBrick: binds the brick's data, then follows its later updates for as long
     * as the flox screen lives. The value that the data already holds is the bind itself, so the
     * observer skips it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void c(com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.FloxBrick2 builder,
            com.quanerex.android.flox.engine.Flox flox, View view, com.quanerex.android.flox.engine.flox_models.FloxBrick brick) {
        Object data = brick.getData();
        androidx.lifecycle.LiveData liveData = brick.getLiveData();
        if (liveData != null && flox.getCurrentContext() instanceof androidx.lifecycle.LifecycleOwner) {
            kotlin.jvm.internal.Ref.BooleanRef isBinding = new kotlin.jvm.internal.Ref.BooleanRef();
            isBinding.element = liveData.getValue() != null;
            liveData.observe((androidx.lifecycle.LifecycleOwner) flox.getCurrentContext(),
                    new com.quanerex.android.addresses.core.framework.flox.bricks.builders.BrickBindingObserver(isBinding, builder, flox, view, 1));
        }
        if (data != null) {
            builder.bind(flox, view, data, data);
        }
    }

    /** FloxBrick2.bind: prepares the view, then applies the data to it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void Z(com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.FloxBrick2 builder,
            com.quanerex.android.flox.engine.Flox flox, View view, Object data) {
        builder.onPrepare(flox, view, data);
        builder.onRelease(flox, view, data);
    }

    /** FloxBrick2.onPrepare: nothing to prepare unless a builder adds it. */
    @SuppressWarnings("rawtypes")
    public static void d(com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.FloxBrick2 builder,
            com.quanerex.android.flox.engine.Flox flox, View view, Object data) {
    }

    /** The common part of an xprod brick's data: its visibility and its margins, each when present. */
    public static void Y(com.quanerex.android.flox.engine.Flox flox, View view, Object data) {
        if (!(data instanceof com.quanerex.android.xprod_flox_components.core.framework.flox.common.BaseData)) {
            return;
        }
        com.quanerex.android.xprod_flox_components.core.framework.flox.common.BaseData<?> base =
                (com.quanerex.android.xprod_flox_components.core.framework.flox.common.BaseData<?>) data;
        if (base.getVisibility() != null) {
            view.setVisibility(base.getVisibility().getAndroidVisibility());
        }
        if (base.getSpacing() != null) {
            base.getSpacing().setAsMargin(view);
        }
    }
}

package com.datadog.android.log.internal.logger;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.quanerex.android.addresses.core.framework.flox.bricks.builders.BrickBindingObserver;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.BrickViewBinder;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.FloxColor;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.StyleData;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;

import kotlin.jvm.internal.Ref;

/**
 * A class merged by the code optimiser (not Datadog's logger). Written: the result of a
 * mobile cryptography operation, whose two kinds are results.Success and results.Failure; and the
 * default bodies of the address bricks' BrickViewBinder (b, c, v, w).
 */
public abstract class b {

    /** The value of a Success; null for a Failure. */
    public final Object getOrNull() {
        return this instanceof com.quanerex.android.mobile_cryptography.core.domain.results.Success
                ? ((com.quanerex.android.mobile_cryptography.core.domain.results.Success) this).result : null;
    }

    /**
     * BrickViewBinder.bindView: binds the brick's data, then follows its later updates for as long
     * as the flox screen lives. The value that the data already holds is the bind itself, so the
     * observer skips it.
     */
    public static void b(BrickViewBinder binder, Flox flox, View view, FloxBrick brick) {
        Object data = brick.getData();
        LiveData liveData = brick.getLiveData();
        if (liveData != null && flox.getCurrentContext() instanceof LifecycleOwner) {
            Ref.BooleanRef isBinding = new Ref.BooleanRef();
            isBinding.element = liveData.getValue() != null;
            liveData.observe((LifecycleOwner) flox.getCurrentContext(), new BrickBindingObserver(isBinding, binder, flox, view, 0));
        }
        if (data != null) {
            // The first bind is an update whose data is the whole brick's.
            binder.onUpdate(flox, view, data, data);
        }
    }

    /** BrickViewBinder.onBeforeBind: nothing to prepare unless a builder adds it. */
    public static void c(BrickViewBinder binder, Flox flox, View view, Object data) {
    }

    /** BrickViewBinder.onUpdate: an update carries only the fields that change, so it is bound as it comes. */
    public static void v(BrickViewBinder binder, Flox flox, View view, Object update) {
        binder.onBeforeBind(flox, view, update);
        binder.onBind(flox, view, update);
    }

    /** BrickViewBinder.onBind: the common style of a brick, each part applied when present. */
    public static void w(Flox flox, View view, Object data) {
        if (!(data instanceof StyleData)) {
            return;
        }
        StyleData style = (StyleData) data;
        if (style.getVisibility() != null) {
            view.setVisibility(style.getVisibility().getAndroidVisibility());
        }
        if (style.getSpacing() != null) {
            style.getSpacing().setAsMargin(view);
        }
        if (style.getBackgroundColor() != null) {
            view.setBackgroundColor(FloxColor.Companion.parseColor(view.getContext(), style.getBackgroundColor()));
        }
    }
}

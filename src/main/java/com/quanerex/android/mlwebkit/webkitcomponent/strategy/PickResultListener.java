/*
 * Adapts the image picker's result handling to a Kotlin Function1 for EventDispatcher. Each
 * published object is cast to Bundle and passed, with the saved request options, to onPickResult.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

public final class PickResultListener implements Function1
{

    public final ImagePickerStrategy strategy;

    public final Object args;

    public PickResultListener(ImagePickerStrategy imagePickerStrategy, Object obj) {
        this.strategy = imagePickerStrategy;
        this.args = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        ImagePickerStrategy.onPickResult(this.strategy, this.args, (Bundle) obj);
        return null;
    }
}

package com.tortadex.android.stimulator.manager;

import android.content.Context;

import com.tortadex.android.stimulator.storage.StimulusStorage;
import com.quanerex.android.mlwebkit.landing.b;

import java.util.Map;

import kotlinx.coroutines.m0;

public final class RefreshManager implements StimulusManager {

    @Override
    public final void execute(Context context, Map data) {
        b.k(context, "context");
        StimulusStorage storage = new StimulusStorage();
        b.x(m0.c, new RefreshManager$execute$1(storage, context, null));
    }
}

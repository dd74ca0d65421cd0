package com.quanerex.android.flox.engine.flox_models;

/** Empty marker base class. */
public abstract class FloxModelBase {
}

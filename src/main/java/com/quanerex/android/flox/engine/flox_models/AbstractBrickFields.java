package com.quanerex.android.flox.engine.flox_models;

/**
 * Abstract subclass of {@link BrickFields}.
 */
public abstract class AbstractBrickFields extends BrickFields {}

package com.tortadex.android.echo_modules;

/**
 * A feature module that ModuleHub lists like any other.
 */
public interface EchoModule extends FeatureModule {
}

package com.quanerex.android.commons.core;

/**
 * Hands out the components that a screen's behaviours provide, looked up by type.
 */
public interface ComponentProvider {

    <Component> Component getComponent(Class<Component> key);
}

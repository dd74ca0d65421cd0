package com.quanerex.android.dynamic.utils;

/**
 * Module config class passed to {@link DynamicFeatureConfigurator}.
 */
public abstract class ModuleConfig {
}

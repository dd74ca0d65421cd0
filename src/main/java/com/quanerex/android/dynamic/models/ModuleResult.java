package com.quanerex.android.dynamic.models;

/**
 * Result of looking up a dynamic module: a ValueHolder with the module or a Failure.
 */
public abstract class ModuleResult {
}

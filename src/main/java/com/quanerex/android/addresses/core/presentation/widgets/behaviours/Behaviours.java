/*
 * Empty final class with no members, state or behaviour.
 */
package com.quanerex.android.addresses.core.presentation.widgets.behaviours;

public final class Behaviours {}

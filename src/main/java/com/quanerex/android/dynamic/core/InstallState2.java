/*
 * Empty base type that Idle, Started, Downloaded, Installed and Cancelled extend, so one value can
 * carry any of these states.
 */
package com.quanerex.android.dynamic.core;

public abstract class InstallState2 {}

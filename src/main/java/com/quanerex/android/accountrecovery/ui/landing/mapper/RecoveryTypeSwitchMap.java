/*
 * Declares a memberless abstract class that cannot be instantiated directly.
 */
package com.quanerex.android.accountrecovery.ui.landing.mapper;

public abstract class RecoveryTypeSwitchMap {

}

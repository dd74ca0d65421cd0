/*
 * Declares an abstract class with no members, so it holds nothing.
 */
package com.quanerex.android.accountrecovery.ui.landing.activity;

public abstract class LandingRecoveryTypeMap {

}

/*
 * Empty marker interface with no members; EVWebViewActivity implements it.
 */
package com.quanerex.android.authchallenges.emailvalidation.capabilities;

public interface EmailValidationCapability {
}

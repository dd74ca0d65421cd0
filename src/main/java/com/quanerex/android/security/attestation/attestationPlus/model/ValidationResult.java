package com.quanerex.android.security.attestation.attestationPlus.model;

import android.os.Parcelable;

/**
 * Common Parcelable base of the validation models. It declares no members itself.
 */
public abstract class ValidationResult implements Parcelable {
}

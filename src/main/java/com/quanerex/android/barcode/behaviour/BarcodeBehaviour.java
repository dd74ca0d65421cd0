/*
 * Abstract type with no members, so subclasses inherit only the type itself.
 */
package com.quanerex.android.barcode.behaviour;

public abstract class BarcodeBehaviour {
}

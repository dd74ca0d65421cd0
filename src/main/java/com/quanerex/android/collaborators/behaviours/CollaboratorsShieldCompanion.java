/*
 * Empty type with no members; CollaboratorsShieldBehaviour keeps one instance as Companion.
 */
package com.quanerex.android.collaborators.behaviours;

public final class CollaboratorsShieldCompanion {
}
